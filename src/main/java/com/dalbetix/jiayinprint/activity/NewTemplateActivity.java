/*
 * A form for a print template's name, length, height and print direction, used both to create a
 * template and to edit one. With no TemplatePropertyItem extra it works in create mode: Save
 * starts PaintTemplateActivity with a new item, and Cancel goes to MainActivity. With the extra it
 * edits that item: the fields are filled from it, Save returns result code 1 with the new item
 * carrying over the old bitmap bytes and template path, and Cancel returns result code 2; both
 * then finish. The same extra key, TemplatePropertyItem, is used to receive and to send the item.
 */
package com.dalbetix.jiayinprint.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.MainActivity;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.FloatCalculateUnit;
import com.dalbetix.jiayinprint.databinding.ActivityNewTemplateBinding;

public class NewTemplateActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityNewTemplateBinding activityNewTemplateBinding;

    private EditText nameText;
    private EditText lengthText;
    private EditText heightText;
    private RadioGroup radioGroup;
    /**
     * The item passed in by the caller. Null means create mode, and this field decides what Save
     * and Cancel do.
     */
    private TemplatePropertyItem mtemplatePropertyItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityNewTemplateBinding = ActivityNewTemplateBinding.inflate(getLayoutInflater());
        setContentView(activityNewTemplateBinding.getRoot());

        nameText = activityNewTemplateBinding.dialogEtxBroade;
        heightText = activityNewTemplateBinding.dialogEtxLineHight;
        lengthText = activityNewTemplateBinding.dialogEtxLinelength;
        radioGroup = activityNewTemplateBinding.rdbgAngle;

        activityNewTemplateBinding.btBack.setOnClickListener(this);
        activityNewTemplateBinding.dialogButtonSave.setOnClickListener(this);
        activityNewTemplateBinding.dialogButtonCancel.setOnClickListener(this);

        Intent intent = getIntent();
        //获取传递的数据
        mtemplatePropertyItem = (TemplatePropertyItem) intent.getSerializableExtra("TemplatePropertyItem");
        if(mtemplatePropertyItem !=null) {
            nameText.setText(mtemplatePropertyItem.getName());
            heightText.setText(String.valueOf(mtemplatePropertyItem.getHeight()));
            lengthText.setText(String.valueOf(mtemplatePropertyItem.getLenght()));
            // Only 0, 90, 180 and 270 map to a button; any other value leaves the group checked as
            // the layout sets it.
            switch (mtemplatePropertyItem.getPrintDirect()) {
                case 0:
                    radioGroup.check(R.id.radio0);
                    break;
                case 90:
                    radioGroup.check(R.id.radio90);
                    break;
                case 180:
                    radioGroup.check(R.id.radio180);
                    break;
                case 270:
                    radioGroup.check(R.id.radio270);
                    break;
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btBack:
                // Starts MainActivity in both modes, without finishing this screen or setting a
                // result.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.dialog_button_save:

                String name = nameText.getText().toString().trim();
                String lenght = lengthText.getText().toString();
                String height = heightText.getText().toString();

                if (name.equals("")) {
                    Toast.makeText(this, "名称不能为空", Toast.LENGTH_SHORT).show();
                } else if (lenght.equals("")) {
                    Toast.makeText(this, "宽度不能为空", Toast.LENGTH_SHORT).show();
                } else if (height.equals("")) {
                    Toast.makeText(this, "高度不能为空", Toast.LENGTH_SHORT).show();
                } else if (FloatCalculateUnit.parseOrZero(lenght) <= 0) {
                    Toast.makeText(this, "宽度不能为空", Toast.LENGTH_SHORT).show();
                } else if (FloatCalculateUnit.parseOrZero(height) <= 0) {
                    Toast.makeText(this, "高度不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    TemplatePropertyItem templatePropertyItem = new TemplatePropertyItem();
                    templatePropertyItem.setName(name);
                    // Float.parseFloat runs only after every check above has passed.
                    templatePropertyItem.setLenght(Float.parseFloat(lenght));
                    templatePropertyItem.setHeight(Float.parseFloat(height));
                    // The direction is read from the checked button's label, so a button must be
                    // checked and each label must be integer text such as 90.
                    RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
                    String direct = radioButton.getText().toString().trim();
                    templatePropertyItem.setPrintDirect(Integer.parseInt(direct));

                    // A new template starts with an empty path; in edit mode the old path replaces
                    // it below.
                    templatePropertyItem.setTemplatePath("");
                    Intent postintent = new Intent(this, PaintTemplateActivity.class);
                    postintent.putExtra("TemplatePropertyItem", templatePropertyItem);
                    // In create mode the painter opens as a new screen, while this form stays in
                    // the back stack.
                    if(mtemplatePropertyItem ==null){
                        startActivity(postintent);
                    }else {
                        // editing an existing template: keep its image and path
                        templatePropertyItem.setBitmapByte(mtemplatePropertyItem.getBitmapByte());
                        templatePropertyItem.setTemplatePath(mtemplatePropertyItem.getTemplatePath());
                        // The caller receives the edited item through postintent's extra. Result
                        // code 1 marks a saved edit, as opposed to 2 for a cancelled one.
                        setResult(1, postintent);
                        finish();
                    }



                }
                break;
            case R.id.dialog_button_cancel:
                //模板修改取消
                if(mtemplatePropertyItem ==null) {
                    Intent intent1 = new Intent(this, MainActivity.class);
                    startActivity(intent1);
                }else {
                    // Result code 2 signals a cancelled edit, and the returned Intent carries no
                    // extra.
                    setResult(2, new Intent(this, PaintTemplateActivity.class));
                    finish();
                }
                break;
        }
    }

}
