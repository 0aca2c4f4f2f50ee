/*
 * Shows a label preview for the payment template filled from the current payment code, and lets
 * the user type or scan that code, print it, edit the template, set its print offsets and open a
 * mini program. State is shared through the static ConstantClass.PayCode and
 * ConstantClass.templatePrintPropertyItemPay. Each code change is saved to SharedPreferences. The
 * preview is rebuilt by one sequence: look up a GoodToControllClass for the code, apply it to the
 * template's base controls, then initData, refreshCanvas and show getmBitmap. Scan results come
 * back in onActivityResult under request code 7, and any other request code redraws the preview
 * after the template editor returns.
 */
package com.dalbetix.jiayinprint.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cncom.app.okpermission.PermissionLauncher;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dalbetix.jiayinprint.DataItem.GoodToControllClass;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.GoodInfoToControlHandle;
import com.dalbetix.jiayinprint.UtilTools.HomePrintOpearate;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;
import com.dalbetix.jiayinprint.UtilTools.Print.PrintHandlle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.OffsetHandle;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * 类描述：打印收付款
 */
public class PrintPayDetailActivity extends AppCompatActivity {


    private Button btback, btpdd,btChoce;
    private ImageView payscan_imageView, yulan_imageView;
    private EditText pay_editText;
    /**
     * Renders the preview bitmap; the text watcher draws with whichever instance this field holds
     * when it fires, and a successful scan replaces it.
     */
    private HomePrintOpearate homePrintOpearate;
    private Button btPrint,btBianJi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printpaydetail);
        try {
            pay_editText = findViewById(R.id.pay_editText);
            yulan_imageView = findViewById(R.id.yulan_imageView);

            btback = findViewById(R.id.btBack);
            payscan_imageView = findViewById(R.id.payscan_imageView);

            payscan_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without camera permission the scan starts only from the granted callback; a
                    // denial only shows a toast.
                    if (ContextCompat.checkSelfPermission(PrintPayDetailActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        new PermissionLauncher()
                                .with(PrintPayDetailActivity.this)
                                .granted(() -> {
                                    // Request code 7 is the value onActivityResult checks for scan
                                    // results; both paths pass the same scan options.
                                    ScanUtil.startScan(PrintPayDetailActivity.this, 7, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create());
                                })
                                .denied(list -> {
                                    //处理权限被拒绝情况
                                    Toast.makeText(PrintPayDetailActivity.this, "摄像头权限已禁止，请打开权限!", Toast.LENGTH_LONG).show();
                                })
                                .request(new String[]{Manifest.permission.CAMERA}, new String[]{"相机权限说明"}, new String[]{"用于扫商品条码、标签二维码等场景"});
                    } else {
                        ScanUtil.startScan(PrintPayDetailActivity.this, 7, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create());
                    }


                }
            });

            /**
             * @Other 条码监听
             */
            TextWatcher watcher_pay = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                // Fires on every edit, including the setText done after a scan, and redraws the
                // preview even when the code is unchanged.
                @Override
                public void afterTextChanged(Editable s) {

                    try {
                        // Only a trimmed value that differs from the stored code is written back.
                        // commit writes synchronously on the UI thread, so the value is on disk
                        // before the redraw below.
                        if (!ConstantClass.PayCode.equals(pay_editText.getText().toString().trim())) {

                            ConstantClass.PayCode = pay_editText.getText().toString().trim();

                            //保存到本地
                            SharedPreferences preferences = getSharedPreferences("zhongnengbiaoshiprinter", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("zhongnengprinter_paycode", ConstantClass.PayCode);
                            editor.commit();
                        }

                        // Looks up the item for the current code and writes it into the template's
                        // base controls; initData then reads the updated template, so these two
                        // steps must come before it.
                        GoodInfoToControlHandle handle = new GoodInfoToControlHandle();
                        GoodToControllClass gclass = handle.getGoodToControllClassByPayCode(ConstantClass.PayCode);
                        handle.resetControllerByGood(ConstantClass.templatePrintPropertyItemPay.getBaseControls(), gclass);

                        homePrintOpearate.initData(ConstantClass.templatePrintPropertyItemPay);
                        homePrintOpearate.refreshCanvas();
                        yulan_imageView.setImageBitmap(homePrintOpearate.getmBitmap());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            // Runs while no watcher is attached yet, so no save or redraw happens here; the
            // preview is built explicitly below instead.
            pay_editText.setText(ConstantClass.PayCode);

            /**********初始化预览图**********/
            homePrintOpearate = new HomePrintOpearate();
            // A null template bitmap is treated as no template chosen, the same case in which the
            // edit button asks for a template, so no preview is drawn.
            if (ConstantClass.templatePrintPropertyItemPay.getBitmap() != null) {
                GoodInfoToControlHandle handle = new GoodInfoToControlHandle();
                GoodToControllClass gclass = handle.getGoodToControllClassByPayCode(ConstantClass.PayCode);
                handle.resetControllerByGood(
                        ConstantClass.templatePrintPropertyItemPay
                                .getBaseControls(), gclass);
                homePrintOpearate.initData(ConstantClass.templatePrintPropertyItemPay);
                homePrintOpearate.refreshCanvas();
                yulan_imageView.setImageBitmap(homePrintOpearate.getmBitmap());
            }
            /**********返回按钮**********/
            btback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            /**********打印按钮**********/
            btPrint = findViewById(R.id.btPrint);
            btPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Prints one label for the current code by wrapping its single lookup
                        // result in a one-element list together with the shared template.
                        GoodInfoToControlHandle handle = new GoodInfoToControlHandle();
                        GoodToControllClass gclass = handle.getGoodToControllClassByPayCode(ConstantClass.PayCode);

                        ArrayList<GoodToControllClass> goodToControllClassArrayList = new ArrayList<>();
                        goodToControllClassArrayList.add(gclass);

                        PrintHandlle printHandlle = new PrintHandlle(goodToControllClassArrayList, ConstantClass.templatePrintPropertyItemPay, PrintPayDetailActivity.this, new PrintHandlle.PrintSucessInterface() {
                            @Override
                            public void isSucess(boolean isSucess) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });

                            }
                        });
                        printHandlle.print();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
            /**********编辑************/
            btBianJi = findViewById(R.id.btBianJi);
            btBianJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Edit needs a chosen template, judged by a non-null bitmap as in the
                        // preview code.
                        if (ConstantClass.templatePrintPropertyItemPay.getBitmap() != null) {
                            //编辑模板
                            Intent intent = new Intent(PrintPayDetailActivity.this, PaintTemplateActivity.class);
                            // Builds a separate TemplatePropertyItem from the shared template's
                            // fields rather than passing the shared object, so it can be put in
                            // the Intent as an extra.
                            TemplatePropertyItem templateInfo = new TemplatePropertyItem();
                            templateInfo.setTemplatePath(ConstantClass.templatePrintPropertyItemPay.getXmlPath());
                            templateInfo.setHeight(ConstantClass.templatePrintPropertyItemPay.getHeight());
                            templateInfo.setLenght(ConstantClass.templatePrintPropertyItemPay.getLenght());
                            templateInfo.setPrintDirect(ConstantClass.templatePrintPropertyItemPay.getPrintDirect());
                            templateInfo.setName(ConstantClass.templatePrintPropertyItemPay.getName());
                            templateInfo.setInfoID(ConstantClass.templatePrintPropertyItemPay.getInfoId());

                            // The bitmap goes into the Intent as PNG bytes; PNG is lossless, so
                            // the quality argument of 100 has no effect.
                            ByteArrayOutputStream ba = new ByteArrayOutputStream();
                            ConstantClass.templatePrintPropertyItemPay.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, ba);
                            templateInfo.setBitmapByte(ba.toByteArray());
                            templateInfo.setOffset(ConstantClass.templatePrintPropertyItemPay.getOffset());
                            intent.putExtra("TemplatePropertyItem", templateInfo);

                            GoodInfoToControlHandle handle = new GoodInfoToControlHandle();
                            GoodToControllClass gclass = handle.getGoodToControllClassByPayCode(ConstantClass.PayCode);
                            intent.putExtra("GoodToControllClass", gclass);
                            // onActivityResult sends any request code other than 7, this 1
                            // included, to the branch that redraws the preview, whatever the
                            // result code.
                            startActivityForResult(intent, 1);
                        } else {
                            Toast.makeText(PrintPayDetailActivity.this, "请选择模板！", Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            /*****调整偏移量***/
            btChoce=findViewById(R.id.btChoce);
            btChoce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        OffsetHandle offsetHandle=new OffsetHandle(PrintPayDetailActivity.this);
                        final Offset offset =new Offset();
                        // Loads the offsets stored under the key "zf" into offset as strings;
                        // stored values are eight times what the dialog shows.
                        offsetHandle.offsetGet(offset,"zf");
                        LayoutInflater factory = LayoutInflater.from(PrintPayDetailActivity.this);
                        final View textEntryView = factory.inflate(
                                R.layout.dialog_offset, null);
                        final EditText editup = textEntryView.findViewById(R.id.edit_up);
                        final EditText edithdown = textEntryView.findViewById(R.id.edit_down);
                        final EditText editleft = textEntryView.findViewById(R.id.edit_left);
                        final EditText editright= textEntryView.findViewById(R.id.edit_right);
                        // Displayed value = stored value / 8 with integer truncation, for example
                        // "80" shows 10 and "83" also shows 10. If one field fails to parse, it
                        // and the fields after it stay 0 while earlier fields keep their parsed
                        // values.
                        int top=0,hdown=0,left=0,right=0;
                        try {
                            top=Integer.parseInt(offset.offsettop)/8;
                            hdown=Integer.parseInt(offset.offsetbottom)/8;
                            left=Integer.parseInt(offset.offsetleft)/8;
                            right=Integer.parseInt(offset.offsetright)/8;
                        }catch (Exception e){}
                        editup.setText(String.valueOf(top));
                        edithdown.setText(String.valueOf(hdown));
                        editleft.setText(String.valueOf(left));
                        editright.setText(String.valueOf(right));

                        new AlertDialog.Builder(PrintPayDetailActivity.this)
                                .setTitle("收付款模板偏移量")
                                .setView(textEntryView)
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {

                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        try {
                                            // Every field must parse before anything is assigned.
                                            // An empty or non-numeric entry throws, nothing is
                                            // saved, the dialog still closes and 请输入整数 is
                                            // shown. Entries above
                                            // Integer.MAX_VALUE / 8 wrap when multiplied by 8.
                                            int top=Integer.parseInt(editup.getText().toString())*8;
                                            int hdown=Integer.parseInt(edithdown.getText().toString())*8;
                                            int left=Integer.parseInt(editleft.getText().toString())*8;
                                            int right=Integer.parseInt(editright.getText().toString())*8;

                                            // Multiplying by 8 reverses the display division, so
                                            // entering 10 stores "80". Saving under "zf" and
                                            // setting the offset on the shared template means the
                                            // next print and preview use the new offsets without a
                                            // reload.
                                            offset.offsettop=String.valueOf(top);
                                            offset.offsetbottom=String.valueOf(hdown);
                                            offset.offsetleft=String.valueOf(left);
                                            offset.offsetright=String.valueOf(right);
                                            offsetHandle.offsetSave(offset,"zf");
                                            ConstantClass.templatePrintPropertyItemPay.setOffset(offset);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            Toast.makeText(PrintPayDetailActivity.this, "请输入整数", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                }).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            btpdd = findViewById(R.id.btpddconnect);
            btpdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // A new API object is built on each click; the mini program path comes
                        // from the current payment template.
                        IWXAPI api = WXAPIFactory.createWXAPI(PrintPayDetailActivity.this, "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINIPROGRAM_ID"; // 填小程序原始id
                        req.path = ConstantClass.templatePrintPropertyItemPay.getPddPath();

                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

                        api.sendReq(req);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            pay_editText.addTextChangedListener(watcher_pay);
            keepScreenLongLight(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on the given activity's window; this activity only calls
     * it with true. The flag acts only while that window is shown, and any exception is ignored.
     */
    private void keepScreenLongLight(Activity activity, boolean isOpenLight) {
        try {
            Window window = activity.getWindow();
            if (isOpenLight) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the other handlers, this scan branch has no try/catch around it.
        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing extra defaults to 0, which is the value that leads to reading the scan
                // object.
                int scanKind = data.getIntExtra("SCAN_RESULT_CODE", 0);
                if (scanKind == 0) {
                    Object rawResult = data.getParcelableExtra("SCAN_RESULT");
                    if (rawResult instanceof HmsScan) {
                        HmsScan hmsResult = (HmsScan) rawResult;
                        // An empty scan value changes nothing; a non-empty one is trimmed and then
                        // saved the same way as in the text watcher.
                        if (!TextUtils.isEmpty(hmsResult.getOriginalValue())) {
                            String gcode = hmsResult.getOriginalValue();
                            if (!ConstantClass.PayCode.equals(gcode.trim())) {
                                ConstantClass.PayCode = gcode.trim();

                                //保存到本地
                                SharedPreferences preferences = getSharedPreferences("zhongnengbiaoshiprinter", MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("zhongnengprinter_paycode", ConstantClass.PayCode);
                                editor.commit();
                            }
                            // Updating the field also fires the watcher registered in onCreate,
                            // which redraws with the previous renderer before the code below
                            // creates a new one.
                            pay_editText.setText(ConstantClass.PayCode);
                            /**********初始化预览图**********/
                            homePrintOpearate = new HomePrintOpearate();
                            if (ConstantClass.templatePrintPropertyItemPay.getBitmap() != null) {
                                GoodInfoToControlHandle handle = new GoodInfoToControlHandle();
                                GoodToControllClass gclass = handle.getGoodToControllClassByPayCode(ConstantClass.PayCode);
                                handle.resetControllerByGood(ConstantClass.templatePrintPropertyItemPay
                                        .getBaseControls(), gclass);
                                homePrintOpearate.initData(ConstantClass.templatePrintPropertyItemPay);
                                homePrintOpearate.refreshCanvas();
                                yulan_imageView.setImageBitmap(homePrintOpearate.getmBitmap());
                            }
                        }

                    }
                }
                // A value of 2 only shows the image-permission toast; other non-zero values do
                // nothing.
                if (scanKind == 2) {
                    Toast.makeText(this, "获取图片权限已禁止，请打开权限!", Toast.LENGTH_LONG).show();
                }
            } else { // 数据交易失败。进入此else分支的返回值有多种可能，包括用户取消操作等。
                Toast.makeText(this, "识别数据失败，请重试!", Toast.LENGTH_LONG).show();
            }

        } else {

            /**********初始化预览图**********/
            try {
                // Reached for every request code except 7, including a cancel from the template
                // editor. This redraw uses a local renderer and leaves the homePrintOpearate field
                // unchanged.
                if (ConstantClass.templatePrintPropertyItemPay.getBitmap() != null) {
                    GoodInfoToControlHandle handle = new GoodInfoToControlHandle();
                    GoodToControllClass gclass = handle.getGoodToControllClassByPayCode(ConstantClass.PayCode);
                    handle.resetControllerByGood(ConstantClass.templatePrintPropertyItemPay.getBaseControls(), gclass);

                    HomePrintOpearate homePrintOpearate = new HomePrintOpearate();
                    homePrintOpearate.initData(ConstantClass.templatePrintPropertyItemPay);
                    homePrintOpearate.refreshCanvas();
                    yulan_imageView.setImageBitmap(homePrintOpearate.getmBitmap());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
