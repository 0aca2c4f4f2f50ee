/*
 * Screen for entering one product record: ten text fields are filled in by hand, and the two code
 * fields can also be filled by a camera scan. The save button checks the required fields and
 * refuses an hecode already in the shared ConstantClass.smokeDate list. It then writes the record
 * through SmokeDataHandle and appends it to that same list, so later saves see it, and closes the
 * screen. Each scan icon starts a scan with its own request code, 1 or 2, and onActivityResult
 * uses that code to pick which field gets the scanned text.
 */
package com.dalbetix.jiayinprint.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;

public class SmokeAdd extends AppCompatActivity {
    /**
     * hecode_editTextNumber is the only field used as the duplicate key. Every field is trimmed
     * before it is checked or stored.
     */
    private EditText hecode_editTextNumber,tiaocode_editTextNumber,name_editText,price_editText,address_editText;
    private EditText tprice_editText,guige_editText,jiaoyou_editText,leixing_editText,danwei_editText;
    private TextView savedata;
    private Button btback;
    private ImageView barcode_imageView,tiaocode_imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smoke_add);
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

            savedata = findViewById(R.id.uplate_save);
            danwei_editText = findViewById(R.id.uplatedanwei_editText);
            savedata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The checks run in a fixed order, and the first empty field gives the
                        // only toast. Trimming means a field holding only spaces counts as empty.
                        // guige, jiaoyou, leixing and danwei are never checked, so they may be
                        // saved as empty strings.
                        if (hecode_editTextNumber.getText().toString().trim().equals("")) {
                            Toast.makeText(SmokeAdd.this,"盒码不能为空！",Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (tiaocode_editTextNumber.getText().toString().trim().equals("")) {
                            Toast.makeText(SmokeAdd.this,"条码不能为空！",Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (name_editText.getText().toString().trim().equals("")) {
                            Toast.makeText(SmokeAdd.this,"品名不能为空！",Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (price_editText.getText().toString().trim().equals("")) {
                            Toast.makeText(SmokeAdd.this,"盒价不能为空！",Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (address_editText.getText().toString().trim().equals("")) {
                            Toast.makeText(SmokeAdd.this,"地址不能为空！",Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (tprice_editText.getText().toString().trim().equals("")) {
                            Toast.makeText(SmokeAdd.this,"条价不能为空！",Toast.LENGTH_LONG).show();
                            return;
                        }
                        // only add a box code that is not in the list yet
                        boolean ftag=true;
                        // This is a linear scan with an exact, case-sensitive equals on the
                        // trimmed input. For example, typing " 123 " matches a stored "123". Only
                        // the in-memory list is searched, not what SmokeDataHandle has stored.
                        for (int kk=0;kk< ConstantClass.smokeDate.size();kk++) {
                            if (ConstantClass.smokeDate.get(kk).getCode().equals(hecode_editTextNumber.getText().toString().trim())) {
                                ftag=false;
                                break;
                            }
                        }
                        if (ftag) {
                            // The record is built from the trimmed text of all ten fields,
                            // including the optional ones.
                            SmokeClass sc=new SmokeClass();
                            sc.setCode(hecode_editTextNumber.getText().toString().trim());
                            sc.settiaocode(tiaocode_editTextNumber.getText().toString().trim());
                            sc.setName(name_editText.getText().toString().trim());
                            sc.setPrice(price_editText.getText().toString().trim());
                            sc.settiaoprice(tprice_editText.getText().toString().trim());
                            sc.setMadeaddress(address_editText.getText().toString().trim());
                            sc.setSpecification(guige_editText.getText().toString().trim());
                            sc.setjiaoyou(jiaoyou_editText.getText().toString().trim());
                            sc.settype(leixing_editText.getText().toString().trim());
                            sc.setUnit(danwei_editText.getText().toString().trim());
                            // A new handler is made on every save, with this activity as its
                            // context.
                            SmokeDataHandle sdh = new SmokeDataHandle(SmokeAdd.this, false);
                            sdh.addNewData(sc);
                            // The record joins the list only after addNewData returns. If
                            // addNewData throws, the catch below shows the failure toast and the
                            // list stays unchanged, so a retry is not refused as a duplicate.
                            ConstantClass.smokeDate.add(sc);
                            Toast.makeText(SmokeAdd.this, "保存成功！", Toast.LENGTH_LONG).show();
                            // The return skips the duplicate toast below, which is reached only
                            // when the scan found a match.
                            SmokeAdd.this.finish();
                            return;
                        }
                        Toast.makeText(SmokeAdd.this, "该条码已添加！", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // Any exception in validation, building or storing ends up here, and
                        // nothing is saved to the list.
                        Toast.makeText(SmokeAdd.this, "保存失败,请稍后再试！",Toast.LENGTH_LONG).show();
                    }
                }
            });

            btback=findViewById(R.id.uplate_btBack);
            btback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmokeAdd.this.finish();
                }
            });
            barcode_imageView = findViewById(R.id.barcode_imageView);
            barcode_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Without camera permission, the scan starts only inside the granted
                        // callback. If permission is already held, it starts at once. Either way,
                        // request code 1 sends the result to hecode_editTextNumber.
                        if (ContextCompat.checkSelfPermission(SmokeAdd.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            new PermissionLauncher()
                                    .with(SmokeAdd.this)
                                    .granted(() -> {
                                        // These options match the ones in the direct branch below.
                                        // Keep the two the same, or the scan will act differently
                                        // depending on whether permission was just granted.
                                        ScanUtil.startScan(SmokeAdd.this, 1, new HmsScanAnalyzerOptions.Creator()
                                                .setHmsScanTypes(8191)
                                                .setErrorCheck(true)
                                                .create());
                                    }).denied(denied -> {
                                // A denial only shows a toast. The user must tap the icon again
                                // after allowing the camera.
                                Toast.makeText(SmokeAdd.this, "摄像机权限已禁止，请打开权限!", Toast.LENGTH_LONG).show();
                            })
                                    .request(new String[]{Manifest.permission.CAMERA}, new String[]{"相机权限说明"}, new String[]{"用于扫商品条码、标签二维码等场景"});
                        } else {
                            ScanUtil.startScan(SmokeAdd.this, 1, new HmsScanAnalyzerOptions.Creator()
                                    .setHmsScanTypes(8191)
                                    .setErrorCheck(true)
                                    .create());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tiaocode_imageView = findViewById(R.id.tiaocode_imageView);
            tiaocode_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // This mirrors the hecode icon, but uses request code 2, so the scanned
                        // value fills tiaocode_editTextNumber.
                        if (ContextCompat.checkSelfPermission(SmokeAdd.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            new PermissionLauncher()
                                    .with(SmokeAdd.this)
                                    .granted(() -> {
                                        ScanUtil.startScan(SmokeAdd.this, 2, new HmsScanAnalyzerOptions.Creator()
                                                .setHmsScanTypes(8191)
                                                .setErrorCheck(true)
                                                .create());
                                    }).denied(denied -> {
                                Toast.makeText(SmokeAdd.this, "摄像机权限已禁止，请打开权限!", Toast.LENGTH_LONG).show();
                            })
                                    .request(new String[]{Manifest.permission.CAMERA}, new String[]{"相机权限说明"}, new String[]{"用于扫商品条码、标签二维码等场景"});
                        } else {
                            ScanUtil.startScan(SmokeAdd.this, 2, new HmsScanAnalyzerOptions.Creator()
                                    .setHmsScanTypes(8191)
                                    .setErrorCheck(true)
                                    .create());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Both scan icons return here, and requestCode tells them apart. Any other activity result
     * started from this screen would also come through this path.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A cancelled scan or missing data shows a toast and returns, whichever icon started
            // it, and leaves both fields unchanged.
            if (resultCode != RESULT_OK || data == null) {
                Toast.makeText(this,"识别数据失败，请重试!",Toast.LENGTH_LONG).show();
                return;
            }
            // If the result extra is missing, getIntExtra returns 0, which then takes the success
            // path.
            int errorCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
            if (errorCode == 0) {
                Object obj = data.getParcelableExtra("SCAN_RESULT");
                // instanceof also rules out a null parcel. An empty original value leaves the
                // field as it was, rather than clearing it.
                if (obj instanceof HmsScan) {
                    if (!TextUtils.isEmpty(((HmsScan) obj).getOriginalValue())) {
                        // Any request code other than 1, not only 2, fills
                        // tiaocode_editTextNumber.
                        if (requestCode==1) {
                            hecode_editTextNumber.setText(((HmsScan) obj).getOriginalValue());
                        }else{
                            tiaocode_editTextNumber.setText(((HmsScan) obj).getOriginalValue());
                        }
                    }
                }
            }
            // Only code 2 gives a message. Other non-zero codes are ignored silently and leave the
            // fields as they were.
            if (errorCode == 2) {
                Toast.makeText(this,"获取图片权限已禁止，请打开权限!",Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Exceptions here are only printed, so a failed result shows nothing to the user.
            e.printStackTrace();
        }
    }
}
