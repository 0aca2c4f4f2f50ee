/*
 * Shows a speed setting screen where the user steps a value from 1 to 7 with minus and plus
 * buttons and sends the byte command mapped to that value through DeviceParamSettingHandle.
 * onCreate wires the buttons, finds the text field and then calls initSpeed. initSpeed builds the
 * value-to-command map and asks the device for its current setting, filling the field from the
 * reply. The map and the text field are shared by the confirm handler and the reply callback, so
 * initSpeed has to run after editText is found. All of onCreate sits in one try whose catch is
 * empty, so any exception there silently stops the rest of the setup.
 */
package com.dalbetix.jiayinprint.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.Print.DeviceParamSettingHandle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DeviceParamSetting extends AppCompatActivity {
    /**
     * Keys "1" to "7" mapped to the command bytes sent for each speed; filled by initSpeed and
     * read by both the confirm click and the device reply callback.
     */
    private HashMap<String, byte[]> speedHasMap;
    private EditText editText;
    private Button btback, addButton, sure, cancle, reduleButton;
    private ImageView paramsetting_imageView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_param_setting);
        try {
            // If the "DeviceType" extra is missing this is null, the toLowerCase call below
            // throws, and the outer catch skips every later line, so no listeners are wired.
            String deviceType = (String) getIntent().getSerializableExtra("DeviceType");
            paramsetting_imageView = this.findViewById(R.id.paramsetting_imageView);
            if ((deviceType.toLowerCase()).contains("")) {
                paramsetting_imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ep_16));
            } else {
                paramsetting_imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ep_16));
            }

            btback = findViewById(R.id.btBack);
            btback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            sure = findViewById(R.id.btsure);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Matches the typed text against the map keys case-insensitively, e.g. "3"
                        // selects the array stored under "3"; text outside "1".."7" leaves
                        // speedarray null and takes the else branch.
                        String speedindex = editText.getText().toString();
                        byte[] speedarray = null;
                        Iterator iterator = speedHasMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry mapEntry = (Map.Entry) iterator.next();
                            if (speedindex.equalsIgnoreCase((String) mapEntry.getKey())) {
                                speedarray = (byte[]) mapEntry.getValue();
                                break;
                            }
                        }
                        if (speedarray != null) {
                            // The success callback only shows a toast; the reply bytes are not
                            // inspected.
                            new DeviceParamSettingHandle(DeviceParamSetting.this, speedarray, new DeviceParamSettingHandle.SendSucessInterface() {
                                @Override
                                public void receiveData(byte[] data) {
                                    Toast.makeText(DeviceParamSetting.this, "", Toast.LENGTH_SHORT).show();

                                }
                            }).sendCMD();
                        } else {
                            Toast.makeText(DeviceParamSetting.this, "", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            cancle = findViewById(R.id.btCancel);
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            reduleButton = findViewById(R.id.speed_redule_button_left);
            reduleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Steps down and writes back only if the result stays within 1..7, so "1"
                        // stays 1; non-numeric text throws NumberFormatException, which is caught
                        // and leaves the field unchanged.
                        int count = Integer.parseInt(editText.getText().toString());
                        count--;
                        if (count > 0 && count < 8) {
                            editText.setText(String.valueOf(count));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            addButton = findViewById(R.id.speed_add_button_left);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Same bounds as the minus button: "7" plus one gives 8, which fails count
                        // < 8, so the field stays at 7.
                        int count = Integer.parseInt(editText.getText().toString());
                        count++;
                        if (count > 0 && count < 8) {
                            editText.setText(String.valueOf(count));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Must be found before initSpeed runs, because its reply callback writes into this
            // field.
            editText = findViewById(R.id.speed_edittext_left);


            initSpeed();
        } catch (Exception e) {

        }
    }


    /**
     * Rebuilds the map on every call, then sends getspeedcmd and maps the device's answer back to
     * one of the keys.
     */
    private void initSpeed() {
        speedHasMap = new HashMap<String, byte[]>();
        byte[] speed1 = {};
        speedHasMap.put("1", speed1);
        byte[] speed2 = {};
        speedHasMap.put("2", speed2);
        byte[] speed3 = {};
        speedHasMap.put("3", speed3);
        byte[] speed4 = {};
        speedHasMap.put("4", speed4);
        byte[] speed5 = {};
        speedHasMap.put("5", speed5);
        byte[] speed6 = {};
        speedHasMap.put("6", speed6);
        byte[] speed7 = {};
        speedHasMap.put("7", speed7);

        byte[] getspeedcmd = {};
        new DeviceParamSettingHandle(this, getspeedcmd, new DeviceParamSettingHandle.SendSucessInterface() {
            @Override
            public void receiveData(byte[] data) {
                String index = "";
                Iterator iterator = speedHasMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry) iterator.next();
                    // Compares array contents with Arrays.equals, not references; if no stored
                    // array matches, index stays "" and the field is cleared.
                    if (Arrays.equals(data, (byte[]) mapEntry.getValue())) {
                        index = (String) mapEntry.getKey();
                        break;
                    }
                }
                editText.setText(index);
            }
        }).sendCMD();
    }
}
