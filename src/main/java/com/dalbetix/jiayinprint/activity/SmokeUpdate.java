/*
 * Lets the user edit or delete the one record held in the shared ConstantClass.smokeClass, so that
 * object must be set before this screen starts. onCreate binds ten edit fields and fills them from
 * the object. It then wires save, delete and back controls. Save writes the trimmed text back into
 * that same shared object and passes it to SmokeDataHandle.updateData. Delete asks for
 * confirmation, calls deleteOneData with the record's box code and drops the matching entry from
 * ConstantClass.smokeDate. A scan result returned through onActivityResult replaces the carton
 * code field.
 */
package com.dalbetix.jiayinprint.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;

public class SmokeUpdate extends AppCompatActivity {
    /**
     * These fields are assigned once in onCreate and are read later by the click handlers and by
     * onActivityResult.
     */
    private EditText hecode_editTextNumber,tiaocode_editTextNumber,name_editText,tprice_editText,price_editText;
    private EditText address_editText,jiaoyou_editText,leixing_editText,guige_editText,danwei_editText;
    /**
     * savedata and delete are plain TextViews that act as buttons through their click listeners.
     */
    private TextView savedata,delete;
    private Button btback;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, or the try block below fails partway
        // through.
        setContentView(R.layout.smoke_uplate);
        // If a view is missing or smokeClass is null, the exception is printed and the screen
        // closes, as the listeners after the failure point were never attached.
        try {
            hecode_editTextNumber = findViewById(R.id.uplatehecode_editTextNumber);
            tiaocode_editTextNumber = findViewById(R.id.uplatetiaocode_editTextNumber);
            name_editText = findViewById(R.id.uplatename_editText);
            tprice_editText = findViewById(R.id.uplatetprice_editText);
            price_editText = findViewById(R.id.uplateprice_editText);

            address_editText = findViewById(R.id.uplateaddress_editText);
            jiaoyou_editText = findViewById(R.id.uplatejiaoyouliang_editText);
            leixing_editText = findViewById(R.id.uplateleixing_editText);
            guige_editText = findViewById(R.id.uplateguige_editText);
            danwei_editText = findViewById(R.id.uplatedanwei_editText);

            savedata=findViewById(R.id.uplate_save);
            delete=findViewById(R.id.uplate_delete);
            //显示数据************************
            hecode_editTextNumber.setText(ConstantClass.smokeClass.getCode());
            tiaocode_editTextNumber.setText(ConstantClass.smokeClass.gettiaocode());
            name_editText.setText(ConstantClass.smokeClass.getName());
            price_editText.setText(ConstantClass.smokeClass.getPrice());
            tprice_editText.setText(ConstantClass.smokeClass.gettiaoprice());
            address_editText.setText(ConstantClass.smokeClass.getMadeaddress());
            guige_editText.setText(ConstantClass.smokeClass.getSpecification());
            jiaoyou_editText.setText(ConstantClass.smokeClass.getjiaoyou());
            leixing_editText.setText(ConstantClass.smokeClass.gettype());
            danwei_editText.setText(ConstantClass.smokeClass.getUnit());

            //保存************************************************************
            savedata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The checks run in this order, and the first empty one shows its own
                        // message and returns before anything is written. For example, if name and
                        // box price are both blank, only the name message appears. The
                        // specification, tar, type and unit fields are not checked and may be
                        // saved empty.
                        if (hecode_editTextNumber.getText().toString().trim().equals("")) {
                            Toast.makeText(SmokeUpdate.this, "盒码不能为空！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (tiaocode_editTextNumber.getText().toString().trim().equals("")) {
                            Toast.makeText(SmokeUpdate.this, "条码不能为空！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (name_editText.getText().toString().trim().equals("")) {
                            Toast.makeText(SmokeUpdate.this, "品名不能为空！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (price_editText.getText().toString().trim().equals("")) {
                            Toast.makeText(SmokeUpdate.this, "盒价不能为空！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (address_editText.getText().toString().trim().equals("")) {
                            Toast.makeText(SmokeUpdate.this, "地址不能为空！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (tprice_editText.getText().toString().trim().equals("")) {
                            Toast.makeText(SmokeUpdate.this, "条价不能为空！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The box code field is never copied back, so smokeClass keeps its
                        // original code. That code is the one delete later uses as its key. These
                        // setters change the shared object before updateData runs, so if
                        // updateData throws, smokeClass already holds the edited values even
                        // though the failure message is shown.
                        ConstantClass.smokeClass.settiaocode(tiaocode_editTextNumber.getText().toString().trim());
                        ConstantClass.smokeClass.setName(name_editText.getText().toString().trim());
                        ConstantClass.smokeClass.setPrice(price_editText.getText().toString().trim());
                        ConstantClass.smokeClass.settiaoprice(tprice_editText.getText().toString().trim());
                        ConstantClass.smokeClass.setMadeaddress(address_editText.getText().toString().trim());
                        ConstantClass.smokeClass.setSpecification(guige_editText.getText().toString().trim());
                        ConstantClass.smokeClass.setjiaoyou(jiaoyou_editText.getText().toString().trim());
                        ConstantClass.smokeClass.settype(leixing_editText.getText().toString().trim());
                        ConstantClass.smokeClass.setUnit(danwei_editText.getText().toString().trim());
                        SmokeDataHandle smoke = new SmokeDataHandle(SmokeUpdate.this,false);
                        smoke.updateData(ConstantClass.smokeClass);
                        // The success message and finish() are reached only when updateData
                        // returns without throwing. On failure the screen stays open with the
                        // user's edits.
                        Toast.makeText(SmokeUpdate.this, "保存成功！", Toast.LENGTH_LONG).show();
                        finish();
                    }catch (Exception e){
                        Toast.makeText(SmokeUpdate.this, "保存失败,请稍后再试！", Toast.LENGTH_LONG).show();
                    }
                }
            });

            //删除********************************************************************
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirm dialog does the actual work in its positive button. The negative
                    // button has an empty handler, so it only dismisses the dialog.
                    AlertDialog.Builder builder=new AlertDialog.Builder(SmokeUpdate.this);
                    builder.setTitle("是否删除数据？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                SmokeDataHandle smoke = new SmokeDataHandle(SmokeUpdate.this,false);
                                // The record to delete is chosen by the box code held in
                                // smokeClass, not by whatever is currently typed in the box code
                                // field.
                                smoke.deleteOneData(ConstantClass.smokeClass.getCode());
                                // The list is scanned from the start, and only the first entry
                                // whose code matches is removed. The break stops the loop right
                                // after removing it, because removing an item shifts the later
                                // indices down. For example, with codes [A, B, B] and key B, only
                                // index 1 is removed. If nothing matches, the list is left
                                // unchanged.
                                for (int i = 0; i < ConstantClass.smokeDate.size(); i++) {
                                    if ((ConstantClass.smokeDate.get(i).getCode()).equals(ConstantClass.smokeClass.getCode())) {
                                        ConstantClass.smokeDate.remove(i);
                                        break;
                                    }
                                }
                                // This message is reached only if deleteOneData and the list scan
                                // both finished without throwing. Otherwise the catch shows the
                                // failure message and the screen stays open.
                                Toast.makeText(SmokeUpdate.this, "删除成功！", Toast.LENGTH_LONG).show();
                                finish();
                            }catch (Exception e){
                                Toast.makeText(SmokeUpdate.this, "删除失败,请稍后再试！", Toast.LENGTH_LONG).show();
                            }

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                }
            });



            //返回
            btback = findViewById(R.id.uplate_btBack);
            // Back closes the screen without saving. Unsaved edits are lost, and the shared object
            // keeps its last saved values.
            btback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });


        }catch (Exception e){e.printStackTrace();finish();}
    }

    //条码扫描返回结果************************************************************************************************************************
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Any requestCode is accepted, but only RESULT_OK results are handled. Cancelled or failed
        // scans leave the field as it was.
        if (resultCode == Activity.RESULT_OK){
            try {
                // If data is null, this line throws and the exception is only printed. If the
                // extra is missing, the result is null and the field is cleared.
                String resultString = data.getStringExtra("result_string");
                // The scanned value goes into the carton code field, never into the box code
                // field.
                tiaocode_editTextNumber.setText(resultString);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
