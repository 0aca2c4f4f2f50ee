/*
 * A form that adds one product record, with barcode, name, box price and address required and
 * spec, unit and supplier optional. The barcode can be typed or filled by a camera scan started
 * from the barcode image; if camera permission is missing it is requested first, and the scan
 * result comes back through onActivityResult. Saving rejects a barcode already in the in-memory
 * ConstantClass.goodData list, writes the new GoodClass through GoodDataHandle, adds it to
 * goodData so later duplicate checks see it, then closes the screen.
 */
package com.dalbetix.jiayinprint.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cncom.app.okpermission.PermissionLauncher;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;

public class GoodAdd extends AppCompatActivity {
    /**
     * All views are looked up once in onCreate from the good_add layout and read only when saving.
     */
    EditText hecode_editTextNumber;
    EditText name_editText;
    EditText price_editText;
    EditText address_editText;
    EditText guige_editText;
    EditText danwei_editText;
    EditText shengchanshang_editText;
    TextView savedata;
    Button btback;
    ImageView barcode_imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.good_add);
        hecode_editTextNumber = findViewById(R.id.uplatehecode_editTextNumber);
        name_editText = findViewById(R.id.uplatename_editText);
        price_editText = findViewById(R.id.uplateprice_editText);
        address_editText = findViewById(R.id.uplateaddress_editText);
        danwei_editText = findViewById(R.id.danwei_editText);
        shengchanshang_editText = findViewById(R.id.shengchanshang_editText);
        guige_editText = findViewById(R.id.uplateguige_editText);
        savedata = findViewById(R.id.uplate_save);

        barcode_imageView = findViewById(R.id.barcode_imageView);
        barcode_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Without camera permission the scan starts only from the granted callback,
                    // and a denial does nothing; with permission it starts at once. Both paths use
                    // request code 1.
                    if (ContextCompat.checkSelfPermission(GoodAdd.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        new PermissionLauncher().with(GoodAdd.this).granted(() -> {
                            ScanUtil.startScan(
                                    GoodAdd.this,
                                    1, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create());
                        })
                                .denied(permission -> {
                                })
                                .request(
                                        new String[]{
                                                Manifest.permission.CAMERA},
                                        new String[]{"相机权限说明"},
                                        new String[]{"用于扫商品条码、标签二维码等场景"});
                    } else {
                        ScanUtil.startScan(
                                GoodAdd.this,
                                1, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create());
                    }
                } catch (Exception et) {
                    et.printStackTrace();

                }
            }
        });


        savedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The four required fields are checked in this order; the first empty one
                    // shows its toast and nothing is saved. Because of trim, a field of only
                    // spaces counts as empty.
                    if (hecode_editTextNumber.getText().toString().trim().equals("")) {
                        Toast.makeText(GoodAdd.this, "条码不能为空！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (name_editText.getText().toString().trim().equals("")) {
                        Toast.makeText(GoodAdd.this, "品名不能为空！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (price_editText.getText().toString().trim().equals("")) {
                        Toast.makeText(GoodAdd.this, "盒价不能为空！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (address_editText.getText().toString().trim().equals("")) {
                        Toast.makeText(GoodAdd.this, "地址不能为空！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    boolean save = true;
                    // The duplicate check is a linear scan of goodData by exact trimmed barcode,
                    // e.g. a stored "690123" and input " 690123 " match and block the save.
                    for (int i = 0; i < ConstantClass.goodData.size(); i++) {
                        if (ConstantClass.goodData.get(i).getgoodCode().equals(hecode_editTextNumber.getText().toString().trim())) {
                            save = false;
                            break;
                        }
                    }
                    if (save) {
                        GoodClass goodClass = new GoodClass();
                        goodClass.setgoodCode(hecode_editTextNumber.getText().toString().trim());
                        goodClass.setgoodName(name_editText.getText().toString().trim());
                        goodClass.setPrice(price_editText.getText().toString().trim());
                        goodClass.setgoodaddress(address_editText.getText().toString().trim());
                        goodClass.setgoodstandard(guige_editText.getText().toString().trim());
                        goodClass.setpackages(danwei_editText.getText().toString().trim());
                        goodClass.setsupplier(shengchanshang_editText.getText().toString().trim());
                        // The record is written to storage before it is added to goodData, so if
                        // addNewData throws, goodData is unchanged and the catch shows the failure
                        // toast.
                        GoodDataHandle da = new GoodDataHandle(GoodAdd.this, false);
                        da.addNewData(goodClass);
                        ConstantClass.goodData.add(goodClass);
                        Toast.makeText(GoodAdd.this, "保存成功！", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(GoodAdd.this, "该商品已添加！", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception et) {
                    // Any exception keeps the screen open with a generic failure toast and no
                    // partial entry in goodData.
                    Toast.makeText(GoodAdd.this, "保存失败,请稍后再试！", Toast.LENGTH_LONG).show();

                }
            }
        });
        btback = findViewById(R.id.uplate_btBack);
        btback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Every request code is handled here; a cancelled scan or missing data only shows a
            // toast and leaves the barcode field as it was.
            if (resultCode != RESULT_OK || data == null) {
                Toast.makeText(this, "识别数据失败，请重试!", Toast.LENGTH_LONG).show();
                return;
            }
            // A missing result code defaults to 0 and is treated as success, but the field is
            // filled only when SCAN_RESULT is an HmsScan with a non-empty original value.
            int errorCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
            //扫码结果填入条码输入框
            if (errorCode == 0) {
                Parcelable obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj == null) {
                    return;
                }
                if (obj instanceof HmsScan) {
                    if (!TextUtils.isEmpty(((HmsScan) obj).getOriginalValue())) {
                        String originalValue = ((HmsScan) obj).getOriginalValue();
                        hecode_editTextNumber.setText(originalValue);
                    }
                }
            }
            // Result code 2 leads to a request for read-storage permission, reusing the scan's
            // request code.
            if (errorCode == 2) {
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                requestPermissions(permissions, requestCode);
            }
        } catch (Exception et) {
            et.printStackTrace();
        }


    }
}
