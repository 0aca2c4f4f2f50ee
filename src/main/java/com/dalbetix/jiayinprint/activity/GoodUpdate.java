/*
 * Edits or deletes the good held in the shared ConstantClass.goodClass. onCreate fills the text
 * boxes from that object. The save button checks four boxes, copies the text back into the same
 * object and writes it through GoodDataHandle.updateData. The delete button asks for confirmation,
 * removes the row by barcode through deleteOneData and drops the matching entry from the shared
 * ConstantClass.goodData list. Each successful action, and the back button, finishes the activity,
 * so goodClass has to be set before this screen starts.
 */
package com.dalbetix.jiayinprint.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;

public class GoodUpdate extends AppCompatActivity {
    Button btback;
    TextView savedata,delete;
    /**
     * The guige, danwei and shengchanshang boxes feed setgoodstandard, setpackages and setsupplier
     * and may be saved empty; only the barcode, name, price and address boxes are required.
     */
    EditText hecode_editTextNumber, name_editText, price_editText, address_editText,guige_editText,danwei_editText,shengchanshang_editText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.good_uplate);

        hecode_editTextNumber = findViewById(R.id.uplatehecode_editTextNumber);
        name_editText = findViewById(R.id.uplatename_editText);
        price_editText = findViewById(R.id.uplateprice_editText);
        address_editText = findViewById(R.id.uplateaddress_editText);
        danwei_editText=findViewById(R.id.danwei_editText);
        shengchanshang_editText=findViewById(R.id.shengchanshang_editText);
        guige_editText=findViewById(R.id.uplateguige_editText);
        savedata = findViewById(R.id.uplate_save);
        delete = findViewById(R.id.uplate_delete);

        // Each box starts with the stored value, so saving without edits writes the same values
        // back, trimmed.
        hecode_editTextNumber.setText(ConstantClass.goodClass.getgoodCode());
        name_editText.setText(ConstantClass.goodClass.getgoodName());
        price_editText.setText(ConstantClass.goodClass.getPrice());
        address_editText.setText(ConstantClass.goodClass.getgoodaddress());
        guige_editText.setText(ConstantClass.goodClass.getgoodstandard());
        danwei_editText.setText(ConstantClass.goodClass.getpackages());
        shengchanshang_editText.setText(ConstantClass.goodClass.getsupplier());

        savedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Checks run in box order and stop at the first blank box, so only one message
                    // shows; text made only of spaces counts as blank because of trim.
                    if (hecode_editTextNumber.getText().toString().trim().equals("")) {
                        Toast.makeText(GoodUpdate.this, "条码不能为空！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (name_editText.getText().toString().trim().equals("")) {
                        Toast.makeText(GoodUpdate.this, "品名不能为空！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (price_editText.getText().toString().trim().equals("")) {
                        Toast.makeText(GoodUpdate.this, "价格不能为空！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (address_editText.getText().toString().trim().equals("")) {
                        Toast.makeText(GoodUpdate.this, "地址不能为空！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The barcode box is checked above but its text is never copied back, so the
                    // stored good keeps its old code whatever is typed there. The shared object is
                    // changed before the database write, so if updateData throws, the failure
                    // message shows while goodClass already carries the new text.
                    ConstantClass.goodClass.setgoodName(name_editText.getText().toString().trim());
                    ConstantClass.goodClass.setPrice(price_editText.getText().toString().trim());
                    ConstantClass.goodClass.setgoodaddress(address_editText.getText().toString().trim());
                    ConstantClass.goodClass.setgoodstandard(guige_editText.getText().toString().trim());
                    ConstantClass.goodClass.setpackages(danwei_editText.getText().toString().trim());
                    ConstantClass.goodClass.setsupplier(shengchanshang_editText.getText().toString().trim());
                    // The success message and the close happen only after a write that throws no
                    // exception.
                    new GoodDataHandle(GoodUpdate.this,false).updateData(ConstantClass.goodClass);
                    Toast.makeText(GoodUpdate.this, "保存成功！", Toast.LENGTH_LONG).show();
                    GoodUpdate.this.finish();
                } catch (Exception e) {
                    Toast.makeText(GoodUpdate.this, "保存失败,请稍后再试！", Toast.LENGTH_LONG).show();
                }
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the positive button of this dialog is pressed.
                new AlertDialog.Builder(GoodUpdate.this).setTitle("是否删除数据？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            // The database row goes first; if deleteOneData throws, the list is
                            // left as it was and the failure message shows.
                            new GoodDataHandle(GoodUpdate.this,false).deleteOneData(ConstantClass.goodClass.getgoodCode());
                            // Only the first list entry whose code equals the current code is
                            // removed, and later duplicates stay; the break stops the index loop
                            // right after the removal.
                            for (int i=0;i<ConstantClass.goodData.size();i++){
                                if (ConstantClass.goodData.get(i).getgoodCode().equals(ConstantClass.goodClass.getgoodCode())){
                                    ConstantClass.goodData.remove(i);
                                    break;
                                }
                            }
                            Toast.makeText(GoodUpdate.this,"删除成功！", Toast.LENGTH_LONG).show();
                            GoodUpdate.this.finish();
                        } catch (Exception e) {
                            Toast.makeText(GoodUpdate.this,"删除失败,请稍后再试！", Toast.LENGTH_LONG).show();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel has no action of its own; the dialog closes and the screen stays
                    // open.
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
            }
        });
        // Back closes without saving, and typed edits are lost because goodClass is only changed
        // on save.
        btback=findViewById(R.id.uplate_btBack);
        btback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                GoodUpdate.this.finish();
            }
        });
    }
}
