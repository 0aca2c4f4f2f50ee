/*
 * Builds a printer parameter command from two spinners and a pair of page-type buttons and sends
 * it through PrintHandlle.send58BParamSetting. initData fills the speed and density lists, each
 * headed by a blank entry at index 0, and resets the three selection fields to 0. onCreate then
 * attaches adapters and listeners that copy the chosen positions into speedSelect, densitySelect
 * and pageTypeSelect. The save handler reads those fields and concatenates up to three parts in a
 * fixed order: page type, then density, then speed. Each part is added only when its selection is
 * not 0, so index 0 means leave that setting unchanged.
 */
package com.dalbetix.jiayinprint.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.Print.PrintHandlle;

import java.util.ArrayList;

public class DeviceParamSetting58bActivity extends AppCompatActivity {

    private Spinner spinner_speed, spinner_density;
    private ArrayList<String> arrayList_speed, arrayList_density;
    private Button button_print_backlable_type, button_print_gaplable_type, dialog_button_cancel, dialog_button_save;
    /**
     * Spinner positions and page type (0 none, 1 from the back-label button, 2 from the gap-label
     * button); written by the listeners and read only when saving.
     */
    private int speedSelect, densitySelect, pageTypeSelect;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_param_setting58b);

        spinner_speed = findViewById(R.id.spinner_printSpeed);
        spinner_density = findViewById(R.id.spinner_printdensity);
        button_print_backlable_type = findViewById(R.id.button_print_backlable_type);
        button_print_gaplable_type = findViewById(R.id.button_print_gaplable_type);
        dialog_button_save = findViewById(R.id.dialog_button_save);
        dialog_button_cancel = findViewById(R.id.dialog_button_cancel);

        initData();
        // The listener is attached before the adapter; setSelection(0) below keeps the blank entry
        // chosen, so speedSelect stays 0 until the user picks a value.
        spinner_speed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                speedSelect = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arrayList_speed);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_speed.setAdapter(adapter);
        spinner_speed.setSelection(0);

        spinner_density.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                densitySelect = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<String> adapter_d = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arrayList_density);
        adapter_d.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_density.setAdapter(adapter_d);
        spinner_density.setSelection(0);

        button_print_backlable_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // pageTypeSelect is assigned only after the four colour calls, so if any of
                    // them throws, the catch leaves the earlier page type in place.
                    button_print_gaplable_type.setBackgroundColor(Color.parseColor(""));
                    button_print_gaplable_type.setTextColor(Color.BLACK);
                    button_print_backlable_type.setBackgroundColor(Color.parseColor(""));
                    button_print_backlable_type.setTextColor(Color.WHITE);
                    pageTypeSelect = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        button_print_gaplable_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Mirror of the back-label handler: the two buttons swap colours and the
                    // recorded page type is 2 instead of 1.
                    button_print_backlable_type.setBackgroundColor(Color.parseColor(""));
                    button_print_backlable_type.setTextColor(Color.BLACK);
                    button_print_gaplable_type.setBackgroundColor(Color.parseColor(""));
                    button_print_gaplable_type.setTextColor(Color.WHITE);
                    pageTypeSelect = 2;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog_button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //发送设置参数

                    byte[] cmd = new byte[]{};
                    // Page types 1 and 2 each append their own pargcmd block after cmd into a
                    // buffer of cmd.length + 8; page type 0 adds nothing here.
                    if (pageTypeSelect == 1) {
                        byte[] pargcmd = new byte[]{};
                        byte[] resultcmd = new byte[cmd.length + 8];
                        System.arraycopy(cmd, 0, resultcmd, 0, cmd.length);
                        System.arraycopy(pargcmd, 0, resultcmd, cmd.length, 8);
                        cmd = resultcmd;
                    } else if (pageTypeSelect == 2) {
                        byte[] pargcmd = new byte[]{};
                        byte[] resultcmd = new byte[cmd.length + 8];
                        System.arraycopy(cmd, 0, resultcmd, 0, cmd.length);
                        System.arraycopy(pargcmd, 0, resultcmd, cmd.length, 8);
                        cmd = resultcmd;
                    }
                    // Density reuses the list text as the last byte: position 3 holds "3", so the
                    // eight-byte block ends in the value 3, placed after any page-type part.
                    if (densitySelect != 0) {

                        byte[] desPageSet = new byte[]{0x1b, 0x23, 0x23, 0x53, 0x54, 0x44, 0x50, (byte) Integer.parseInt(arrayList_density.get(densitySelect))};
                        byte[] resultcmd = new byte[cmd.length + desPageSet.length];
                        System.arraycopy(cmd, 0, resultcmd, 0, cmd.length);
                        System.arraycopy(desPageSet, 0, resultcmd, cmd.length, desPageSet.length);
                        cmd = resultcmd;
                    }
                    if (speedSelect != 0) {
                        // Speed works the same way, e.g. position 4 holds "50" and gives a final
                        // byte of 50; values above 127 wrap in the byte cast, so "220" becomes
                        // -36, the same bit pattern as unsigned 220.
                        byte[] speedPageSet = new byte[]{0x1b, 0x23, 0x23, 0x53, 0x54, 0x53, 0x50, (byte) Integer.parseInt(arrayList_speed.get(speedSelect))};
                        byte[] resultcmd = new byte[cmd.length + speedPageSet.length];
                        System.arraycopy(cmd, 0, resultcmd, 0, cmd.length);
                        System.arraycopy(speedPageSet, 0, resultcmd, cmd.length, speedPageSet.length);
                        cmd = resultcmd;
                    }

                    // With all three selections at 0, cmd is still empty here and is sent anyway;
                    // the toast below appears as soon as send58BParamSetting returns, without
                    // waiting for or checking any device reply.
                    PrintHandlle printHandlle = new PrintHandlle(null, ConstantClass.templatePrintPropertyItemSmoke, DeviceParamSetting58bActivity.this, null);
                    printHandlle.send58BParamSetting(cmd);
                    Toast.makeText(DeviceParamSetting58bActivity.this, "参数设置完成", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog_button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Index 0 in both lists is a blank entry so that position 0 can mean no change; every later
     * entry is a number that the save handler parses into a command byte.
     */
    private void initData() {
        arrayList_speed = new ArrayList<String>();
        arrayList_density = new ArrayList<String>();

        arrayList_speed.add("");
        arrayList_speed.add("25");
        arrayList_speed.add("30");
        arrayList_speed.add("37");
        arrayList_speed.add("50");
        arrayList_speed.add("56");
        arrayList_speed.add("62");
        arrayList_speed.add("70");
        arrayList_speed.add("80");
        arrayList_speed.add("90");
        arrayList_speed.add("100");
        arrayList_speed.add("120");
        arrayList_speed.add("150");
        arrayList_speed.add("180");
        arrayList_speed.add("200");
        arrayList_speed.add("220");

        arrayList_density.add("");
        arrayList_density.add("1");
        arrayList_density.add("2");
        arrayList_density.add("3");
        arrayList_density.add("4");
        arrayList_density.add("5");
        arrayList_density.add("6");
        arrayList_density.add("7");
        arrayList_density.add("8");
        arrayList_density.add("9");
        arrayList_density.add("10");
        arrayList_density.add("11");
        arrayList_density.add("12");
        arrayList_density.add("13");
        arrayList_density.add("14");
        arrayList_density.add("15");
        // Resetting here, before the listeners exist, makes a fresh screen send nothing for any
        // setting the user does not touch.
        speedSelect = 0;
        densitySelect = 0;
        pageTypeSelect = 0;
    }

}
