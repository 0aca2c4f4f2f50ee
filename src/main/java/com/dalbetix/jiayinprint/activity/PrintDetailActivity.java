/*
 * Shows the shared record in ConstantClass.smokeClass in editable fields with a rendered label
 * preview, and lets the user print it, edit its template, adjust print offsets or switch to
 * another record by scanning a code. Each edit writes the fields back into that shared record and
 * redraws the preview: the record is mapped onto the template's base controls, and
 * HomePrintOpearate draws the template. Back and print both copy the fields into the record and
 * persist it through SmokeDataHandle. Printing then runs PrintHandlle and, when the activity was
 * opened with isScan "1", starts a camera scan afterwards. A scanned code is looked up in the
 * loaded list smokeDate, or else fetched from a SOAP service on a worker thread, stored, appended
 * and shown by resetLayout.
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
import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.GoodInfoToControlHandle;
import com.dalbetix.jiayinprint.UtilTools.HomePrintOpearate;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;
import com.dalbetix.jiayinprint.UtilTools.LoadData;
import com.dalbetix.jiayinprint.UtilTools.Print.PrintHandlle;
import com.dalbetix.jiayinprint.UtilTools.PrinterRecodeHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.OffsetHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import static com.dalbetix.jiayinprint.UtilTools.ConstantClass.smokeClass;
import static com.dalbetix.jiayinprint.UtilTools.ConstantClass.smokeDate;
import static com.dalbetix.jiayinprint.UtilTools.ConstantClass.templatePrintPropertyItemSmoke;

public class PrintDetailActivity extends AppCompatActivity {


    /**
     * These four fields map one-to-one onto name, price, tiaoprice and madeaddress of the shared
     * smokeClass record, and every edit copies all four back into it.
     */
    private EditText name_editText;
    private EditText hejia_editText;
    private EditText tjia_editText;
    private EditText chandi_editText;
    /**
     * Mirrors ConstantClass.QiTa rather than a record property; its value is stored in
     * SharedPreferences, not through SmokeDataHandle.
     */
    private EditText qita_editText;
    /**
     * Shows the bitmap from whichever HomePrintOpearate last redrew the template; it is left as
     * the layout default when the template has no bitmap.
     */
    private ImageView yulan_imageView;

    private Button btback;
    private Button btPrint;
    private Button btBianJi;
    private Button btChoce;
    private Button btpdd;
    /**
     * Read from the launching intent. Only a value equal to "1", ignoring case, makes the print
     * callback start the scanner; null or any other value skips it.
     */
    private String isScan;

    /**
     * Renders the preview. resetLayout replaces it with a new instance, and the text watcher
     * re-initialises whichever instance the field holds at the time.
     */
    private HomePrintOpearate homePrintOpearate;

    /**
     * Gates the text watcher. It is false while resetLayout refills the fields, so those
     * programmatic setText calls neither write half-updated values into the record nor redraw.
     */
    private boolean isReset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printdetail);
        // Every setup step sits in this one try, so an exception here skips every later step,
        // leaving later buttons without listeners and the screen flag unset.
        try {

            // getSerializableExtra returns null when the extra is absent. A non-String extra makes
            // the cast throw, which ends setup through the outer catch.
            isScan = (String) getIntent().getSerializableExtra("isScan");


            name_editText = findViewById(R.id.name_editText);
            hejia_editText = findViewById(R.id.hejia_editText);
            tjia_editText = findViewById(R.id.tjia_editText);
            chandi_editText = findViewById(R.id.chandi_editText);
            qita_editText = findViewById(R.id.qita_editText);
            yulan_imageView = findViewById(R.id.yulan_imageView);

            // The fields are filled before any watcher is attached, so this initial fill does not
            // trigger a record write, a QiTa save or a redraw.
            name_editText.setText(smokeClass.getName());
            hejia_editText.setText(smokeClass.getPrice());
            tjia_editText.setText(smokeClass.gettiaoprice());
            chandi_editText.setText(smokeClass.getMadeaddress());
            qita_editText.setText(ConstantClass.QiTa);


            // A single watcher instance serves all five fields, so any edit runs the same full
            // copy-and-redraw.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    try {
                        if(isReset==false) {
                            return;
                        }

                        // All four fields are copied on each keystroke, not only the field that
                        // changed, so the record always matches the screen while isReset is true.
                        smokeClass.setName(name_editText.getText().toString().trim());
                        smokeClass.setPrice(hejia_editText.getText().toString().trim());
                        smokeClass.settiaoprice(tjia_editText.getText().toString().trim());
                        smokeClass.setMadeaddress(chandi_editText.getText().toString().trim());
                        // QiTa is saved only when its text really changed. Editing the name
                        // therefore does not rewrite the preference, and commit writes
                        // synchronously on the UI thread.
                        if(ConstantClass.QiTa.equals(qita_editText.getText().toString().trim())==false) {
                            ConstantClass.QiTa = qita_editText.getText().toString().trim();
                            SharedPreferences.Editor editor = getSharedPreferences("zhongnengbiaoshiprinter",MODE_PRIVATE).edit();
                            editor.putString("zhongnengprinter_qita",ConstantClass.QiTa);
                            editor.commit();
                        }


                        // The order matters: the record and QiTa become a GoodToControllClass, its
                        // values are pushed into the template's base controls, and only then does
                        // initData read the template and refreshCanvas draw it.
                        GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();
                        GoodToControllClass goodToControllClass = goodInfoToControlHandle.getGoodToControllClassBySmokeData(smokeClass,ConstantClass.QiTa);

                        goodInfoToControlHandle.resetControllerByGood(templatePrintPropertyItemSmoke.getBaseControls(), goodToControllClass);

                        homePrintOpearate.initData(templatePrintPropertyItemSmoke);
                        homePrintOpearate.refreshCanvas();


                        yulan_imageView.setImageBitmap(homePrintOpearate.getmBitmap());


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            // Set before the watchers are attached, so the first real user edit is copied and
            // redrawn.
            isReset = true;
            name_editText.addTextChangedListener(textWatcher);
            hejia_editText.addTextChangedListener(textWatcher);
            tjia_editText.addTextChangedListener(textWatcher);
            chandi_editText.addTextChangedListener(textWatcher);
            qita_editText.addTextChangedListener(textWatcher);

            // Created after the watchers are attached. No watcher can run before this line,
            // because watchers fire only on later edits.
            homePrintOpearate = new HomePrintOpearate();


            // The first preview is drawn only when the template has a bitmap, using the same map,
            // reset, init and draw sequence as the watcher.
            if(templatePrintPropertyItemSmoke.getBitmap()!=null) {
                GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();
                GoodToControllClass goodToControllClass = goodInfoToControlHandle.getGoodToControllClassBySmokeData(smokeClass,ConstantClass.QiTa);

                goodInfoToControlHandle.resetControllerByGood(templatePrintPropertyItemSmoke.getBaseControls(), goodToControllClass);

                homePrintOpearate.initData(templatePrintPropertyItemSmoke);
                homePrintOpearate.refreshCanvas();


                yulan_imageView.setImageBitmap(homePrintOpearate.getmBitmap());
            }


            btback = findViewById(R.id.btBack);
            btback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try{
                        smokeClass.setName(name_editText.getText().toString().trim());
                        smokeClass.setPrice(hejia_editText.getText().toString().trim());
                        smokeClass.settiaoprice(tjia_editText.getText().toString().trim());
                        smokeClass.setMadeaddress(chandi_editText.getText().toString().trim());

                        // updateData stores the edited record. A failure is only logged, and
                        // finish still runs, so leaving the screen never depends on the save
                        // succeeding.
                        SmokeDataHandle localSmokeNativeDataHandle = new SmokeDataHandle(PrintDetailActivity.this,false);
                        localSmokeNativeDataHandle.updateData(smokeClass);

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    finish();
                }
            });


            btPrint = findViewById(R.id.btPrint);
            btPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{

                        // The same copy and save as Back, so the stored record matches what is
                        // printed.
                        smokeClass.setName(name_editText.getText().toString().trim());
                        smokeClass.setPrice(hejia_editText.getText().toString().trim());
                        smokeClass.settiaoprice(tjia_editText.getText().toString().trim());
                        smokeClass.setMadeaddress(chandi_editText.getText().toString().trim());

                        SmokeDataHandle localSmokeNativeDataHandle = new SmokeDataHandle(PrintDetailActivity.this,false);
                        localSmokeNativeDataHandle.updateData(smokeClass);

                        // The record is wrapped in a one-element list for PrinterRecodeHandle,
                        // which records it as printed.
                        ArrayList<SmokeClass> datas = new ArrayList<>();
                        datas.add(smokeClass);
                        PrinterRecodeHandle printerRecodeHandle = new PrinterRecodeHandle();
                        printerRecodeHandle.resetSomkePrinterData(datas,PrintDetailActivity.this);

                        // The print payload is built fresh from the record and QiTa, then passed
                        // to PrintHandlle as a one-element list together with the shared template.
                        GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();
                        GoodToControllClass goodToControllClass = goodInfoToControlHandle.getGoodToControllClassBySmokeData(smokeClass,ConstantClass.QiTa);

                        ArrayList<GoodToControllClass> listData = new ArrayList<>();
                        listData.add(goodToControllClass);
                        PrintHandlle printHandlle = new PrintHandlle(listData,templatePrintPropertyItemSmoke, PrintDetailActivity.this, new PrintHandlle.PrintSucessInterface() {
                            @Override
                            public void isSucess(boolean sucess) {
                                // The callback posts to the UI thread, so the permission request,
                                // scanner launch and toasts run on the main thread whatever thread
                                // calls isSucess. The sucess value is not read here.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(isScan!=null&&isScan.equalsIgnoreCase("1")){

                                            // Without camera permission, PermissionLauncher asks
                                            // for it with an explanation text. Granting it starts
                                            // the same scan as the else branch, and denying it
                                            // only shows a toast. Request code 5 is the one
                                            // onActivityResult treats as a scan result.
                                            int permission = ContextCompat.checkSelfPermission(PrintDetailActivity.this, Manifest.permission.CAMERA);

                                            if(permission!= PackageManager.PERMISSION_GRANTED){
                                                new PermissionLauncher().with(PrintDetailActivity.this).granted(() -> {
                                                    ScanUtil.startScan(PrintDetailActivity.this, 5, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191)
                                                            .setErrorCheck(true)
                                                            .create());

                                                }).denied(permissions -> {
                                                    Toast.makeText(PrintDetailActivity.this,"摄像头权限已禁止，请打开权限!", Toast.LENGTH_LONG).show();

                                                }).request(new String[]{Manifest.permission.CAMERA}, new String[]{"相机权限说明"}, new String[]{"用于扫商品条码、标签二维码等场景"});


                                            }else{
                                                ScanUtil.startScan(PrintDetailActivity.this, 5, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191)
                                                        .setErrorCheck(true)
                                                        .create());
                                            }

                                        }
                                    }
                                });
                            }
                        });
                        // print returns before printing ends; the scan step above runs only once
                        // PrintHandlle calls back.
                        printHandlle.print();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            btBianJi = findViewById(R.id.btBianJi);
            btBianJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Editing requires a template with a bitmap; otherwise a toast asks the
                        // user to choose a template.
                        if(templatePrintPropertyItemSmoke.getBitmap()!=null) {
                            Intent intent = new Intent(PrintDetailActivity.this, PaintTemplateActivity.class);

                            // The template's properties are copied into a TemplatePropertyItem
                            // sent as an intent extra. The bitmap travels as PNG bytes, and
                            // because PNG is lossless the quality argument has no effect.
                            TemplatePropertyItem templatePropertyItem = new TemplatePropertyItem();
                            templatePropertyItem.setTemplatePath(templatePrintPropertyItemSmoke.getXmlPath());
                            templatePropertyItem.setHeight(templatePrintPropertyItemSmoke.getHeight());
                            templatePropertyItem.setLenght(templatePrintPropertyItemSmoke.getLenght());
                            templatePropertyItem.setPrintDirect(templatePrintPropertyItemSmoke.getPrintDirect());
                            templatePropertyItem.setName(templatePrintPropertyItemSmoke.getName());
                            templatePropertyItem.setInfoID(templatePrintPropertyItemSmoke.getInfoId());
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                            templatePrintPropertyItemSmoke.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);// (0 -
                            // 100)压缩文件

                            templatePropertyItem.setBitmapByte(byteArrayOutputStream.toByteArray());
                            templatePropertyItem.setOffset(templatePrintPropertyItemSmoke.getOffset());
                            intent.putExtra("TemplatePropertyItem", templatePropertyItem);

                            // The current record's control values go along with the template.
                            // Request code 1 reaches the else branch of onActivityResult, which
                            // redraws the preview when the editor closes.
                            GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();
                            GoodToControllClass goodToControllClass = goodInfoToControlHandle.getGoodToControllClassBySmokeData(smokeClass,ConstantClass.QiTa);
                            intent.putExtra("GoodToControllClass", goodToControllClass);
                            startActivityForResult(intent, 1);
                        }else{
                            Toast.makeText(PrintDetailActivity.this,"请选择模板！",Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            btChoce = findViewById(R.id.btChoce);
            btChoce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // Offsets are stored under the key "zn"; offsetGet fills the Offset object
                        // it is given.
                        OffsetHandle offsetHandle = new OffsetHandle(PrintDetailActivity.this);
                        final Offset offset = new Offset();
                        offsetHandle.offsetGet(offset,"zn");
                        LayoutInflater factory = LayoutInflater.from(PrintDetailActivity.this);
                        View dialogview = factory.inflate(R.layout.dialog_offset, null);

                        final EditText editup=dialogview.findViewById(R.id.edit_up);
                        final EditText edithdown=dialogview.findViewById(R.id.edit_down);
                        final EditText editleft=dialogview.findViewById(R.id.edit_left);
                        final EditText editright=dialogview.findViewById(R.id.edit_right);

                        int up=0;
                        int down=0;
                        int left=0;
                        int right=0;
                        try {
                            // Integer division applies: a stored "20" shows as 2, so pressing OK
                            // without changes saves "16".
                            up = Integer.parseInt(offset.offsettop) / 8;
                            down = Integer.parseInt(offset.offsetbottom) / 8;
                            left = Integer.parseInt(offset.offsetleft) / 8;
                            right = Integer.parseInt(offset.offsetright) / 8;
                        }catch (Exception e){
                            // values not yet parsed stay 0
                        }

                        editup.setText(String.valueOf(up));
                        edithdown.setText(String.valueOf(down));
                        editleft.setText(String.valueOf(left));
                        editright.setText(String.valueOf(right));


                        // Cancel closes the dialog and changes nothing.
                        new AlertDialog.Builder(PrintDetailActivity.this).setTitle("卷烟模板偏移量").setView(dialogview).setNegativeButton("取消", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try {
                                    // The entered values are multiplied back by 8, so 3 is saved
                                    // as "24". If any field is empty or not an integer, parseInt
                                    // throws, none of the four values is saved and 请输入整数 is
                                    // shown.
                                    int uv = Integer.parseInt(editup.getText().toString()) * 8;
                                    int dv = Integer.parseInt(edithdown.getText().toString()) * 8;
                                    int lv = Integer.parseInt(editleft.getText().toString()) * 8;
                                    int rv = Integer.parseInt(editright.getText().toString()) * 8;
                                    // The four fields are assigned only after all four parse, so a
                                    // bad entry never leaves the offset partly updated.
                                    offset.offsettop = String.valueOf(uv);
                                    offset.offsetbottom = String.valueOf(dv);
                                    offset.offsetleft = String.valueOf(lv);
                                    offset.offsetright = String.valueOf(rv);
                                    // Besides saving, the offset is set on the in-memory template
                                    // so later prints and edits from this screen use it at once.
                                    offsetHandle.offsetSave(offset, "zn");
                                    templatePrintPropertyItemSmoke.setOffset(offset);
                                }catch (Exception e){
                                    e.printStackTrace();
                                    Toast.makeText(PrintDetailActivity.this, "请输入整数", Toast.LENGTH_SHORT).show();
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
                    try{
                        // Opens a released WeChat mini program at the page path stored on the
                        // template; any failure is only logged.
                        IWXAPI api = WXAPIFactory.createWXAPI(PrintDetailActivity.this, "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                        req.path = templatePrintPropertyItemSmoke.getPddPath(); // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Only this call exists, and it passes true, so this class never clears the
            // keep-screen-on flag.
            keepScreenLongLight(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能介绍 :保持屏幕常亮
     *
     * @param isOpenLight : true 保持常量， false
     */
    private void keepScreenLongLight(Activity activity, boolean isOpenLight) {
        // Adds or clears FLAG_KEEP_SCREEN_ON on the activity window. Exceptions are dropped
        // without any log.
        try {
            Window window = activity.getWindow();
            if (isOpenLight) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception ex) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is the scanner. Every other code, including the editor's 1, goes to the
        // else branch, which does not look at resultCode.
        if (requestCode == 5) {

            // Cancelling the scanner, or a result without data, ends in this toast.
            if (resultCode != RESULT_OK || null == data) {
                Toast.makeText(PrintDetailActivity.this,"识别数据失败，请重试!", Toast.LENGTH_LONG).show();
                return;
            }
            // 0: scan succeeded, 2: no permission to read images
            int errorCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
            if (errorCode == 0) {
                Object rawResult = data.getParcelableExtra("SCAN_RESULT");
                if (rawResult instanceof HmsScan) {
                    // A blank scanned value returns with no message.
                    if (!TextUtils.isEmpty(((HmsScan) rawResult).getOriginalValue())) {
                        handSmokeData(((HmsScan) rawResult).getOriginalValue());
                    }
                    return;
                }
            }
            // Error codes other than 0 and 2 end the method without any message.
            if (errorCode == 2) {
                Toast.makeText(PrintDetailActivity.this,"获取图片权限已禁止，请打开权限!", Toast.LENGTH_LONG).show();
                return;
            }
        }else{
            // The preview is redrawn with a new local HomePrintOpearate. The field keeps its
            // previous instance, which the watcher re-initialises on the next edit.
            try {
                if(templatePrintPropertyItemSmoke.getBitmap()!=null) {
                    GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();
                    GoodToControllClass goodToControllClass = goodInfoToControlHandle.getGoodToControllClassBySmokeData(smokeClass,ConstantClass.QiTa);

                    goodInfoToControlHandle.resetControllerByGood(templatePrintPropertyItemSmoke.getBaseControls(), goodToControllClass);

                    HomePrintOpearate homePrintOpearate = new HomePrintOpearate();
                    homePrintOpearate.initData(templatePrintPropertyItemSmoke);
                    homePrintOpearate.refreshCanvas();

                    yulan_imageView.setImageBitmap(homePrintOpearate.getmBitmap());


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first match wins. The scanned code must equal the trimmed getCode value or the untrimmed
     * gettiaocode value. A null code in the list throws, which is caught, so no remote lookup
     * happens. A match replaces the shared ConstantClass.smokeClass; a miss goes to the SOAP
     * lookup.
     */
    private void handSmokeData(String code){
        boolean isFinded=false;
        try{
            for(int i=0;i<smokeDate.size();i++){
                if(smokeDate.get(i).getCode().trim().equals(code)||smokeDate.get(i).gettiaocode().equals(code)){
                    isFinded = true;
                    smokeClass = smokeDate.get(i);
                    break;
                }
            }
            if(isFinded){
                resetLayout();
            }else{
                getSmokeInfoByCode(code);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    private void resetLayout(){
        // There is no try here, so if a step throws, isReset stays false and later edits stop
        // updating the record and preview.
        isReset = false;
        name_editText.setText(smokeClass.getName());
        hejia_editText.setText(smokeClass.getPrice());
        tjia_editText.setText(smokeClass.gettiaoprice());
        chandi_editText.setText(smokeClass.getMadeaddress());
        qita_editText.setText(ConstantClass.QiTa);


        // A new renderer for the new record, drawn only when the template has a bitmap, as in
        // onCreate.
        homePrintOpearate = new HomePrintOpearate();


        if(templatePrintPropertyItemSmoke.getBitmap()!=null) {
            GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();
            GoodToControllClass goodToControllClass = goodInfoToControlHandle.getGoodToControllClassBySmokeData(smokeClass,ConstantClass.QiTa);

            goodInfoToControlHandle.resetControllerByGood(templatePrintPropertyItemSmoke.getBaseControls(), goodToControllClass);

            homePrintOpearate.initData(templatePrintPropertyItemSmoke);
            homePrintOpearate.refreshCanvas();


            yulan_imageView.setImageBitmap(homePrintOpearate.getmBitmap());


        }
        isReset=true;

    }



    /**
     * Runs on its own thread because the SOAP call does network I/O, which Android rejects on the
     * main thread. The local smokeClass shadows the shared static one until the UI-thread block
     * assigns it.
     */
    private void getSmokeInfoByCode(final String smokeInfo){


        Thread thred = new Thread() {
            public void run() {
                try{
                    SmokeClass smokeClass;

                    String resultString = FindDataByCode(smokeInfo);
                    if (resultString != null && resultString.equals("") == false) {
                        // rebuild a tab-separated record from the comma-separated fields of the first entry
                        String datas = resultString.split(";")[0];
                        String[] infos = datas.split(",");
                        String data = 1 + "\t" + infos[1] + "\t" + infos[6] + "\t" + infos[2] + "\t" + infos[4] + "\t" + infos[5] + "\t"
                                + infos[3] + "\t" + infos[7] + "\t" + infos[9] + "\t" + infos[19] + "\t" + infos[10]
                                + "\t" + infos[11] + "\t" + infos[18] + "\t" + infos[17] + "\t" + infos[13] + "\t";

                        data += "\r\n";
                        int idx = data.indexOf("\n");
                        if (idx < 5) {
                            data = data.substring(idx + 1);
                        }
                        // LoadData.analyzeSmokeData parses the tab record; if it yields nothing,
                        // the user gets the same failure toast as for an empty response.
                        ArrayList<SmokeClass> smokeClases = LoadData.analyzeSmokeData(data);

                        if (smokeClases.size() == 0) {
                            runOnUiThread(() -> Toast.makeText(PrintDetailActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show());
                            return;
                        }

                        smokeClass = smokeClases.get(0);

                        SmokeDataHandle localSmokeNativeDataHandle = new SmokeDataHandle(PrintDetailActivity.this, false);

                        // The new record is persisted on the worker thread before it is added to
                        // the in-memory list.
                        localSmokeNativeDataHandle.addNewData(smokeClass);

                        // smokeDate and the shared selection change on the UI thread, right
                        // before resetLayout, so neither a list walk nor the field watchers
                        // there see them half way.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                smokeDate.add(smokeClass);
                                ConstantClass.smokeClass = smokeClass;

                                resetLayout();
                            }
                        });

                        return;
                    }
                    // A null or empty response shows the failure toast.
                    runOnUiThread(() -> Toast.makeText(PrintDetailActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show());
                }catch (Exception e){
                    e.printStackTrace();
                    runOnUiThread(() -> Toast.makeText(PrintDetailActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show());
                }
            }
        };
        thred.start();
    }



    /**
     * Sends a SOAP 1.0 request in .NET style with a single "code" property, and returns the first
     * property of the response body as a string. Any failure is logged and returns null, which the
     * caller treats like an empty reply.
     */
    private String FindDataByCode(String smokeInfo){
        String data = null;

        try{
            SoapObject detail = new SoapObject("http://tempuri.org/", "GetUserDatabycode");
            detail.addProperty("code", smokeInfo);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER10);
            envelope.bodyOut = detail;
            envelope.dotNet = true;
            envelope.setOutputSoapObject(detail);
            HttpTransportSE transport = new HttpTransportSE("http://webservice.example/WebService.asmx");

            transport.call("http://tempuri.org/GetUserDatabycode", envelope);

            SoapObject result = (SoapObject) envelope.bodyIn;

            return result.getProperty(0).toString();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
