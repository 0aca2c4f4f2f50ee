/*
 * Runs the app's start screen and routes scan results to the print screens. On every launch it
 * sets the shared root path and device item, shows an agreement dialog until the user accepts it,
 * and starts Bluetooth LE and permission requests. A background thread then loads stored settings,
 * three codes read from XML files, the matching print templates and the record lists, all into
 * static fields of ConstantClass. Scan results for request codes 5, 6 and 7 go to three handlers.
 * The first two look up a cached list, query a SOAP web service on a worker thread if the code is
 * not cached, save any new record locally and open a detail activity; the third stores the scanned
 * code and opens its detail activity.
 */
package com.dalbetix.jiayinprint;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.clj.fastble.BleManager;
import com.cncom.app.okpermission.PermissionLauncher;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FastBleHandle;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.FileHandle;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.PrintTemplate;
import com.dalbetix.jiayinprint.UtilTools.LoadData;
import com.dalbetix.jiayinprint.UtilTools.PictureConvertBitmap;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.OffsetHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.TemplateDataHandle;
import com.dalbetix.jiayinprint.activity.PrintDetailActivity;
import com.dalbetix.jiayinprint.activity.PrintGoodDetailActivity;
import com.dalbetix.jiayinprint.activity.PrintPayDetailActivity;
import com.dalbetix.jiayinprint.databinding.ActivityMainBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * All state that other screens read lives in static ConstantClass fields, so it outlasts this
 * activity for as long as the process lives; the only instance state is the binding and the
 * dialog.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate after the start-up work, and used only to reach the bottom navigation view.
     */
    private ActivityMainBinding binding;

    /**
     * Start-up work runs before the layout is set. The XML, database and template loading runs on
     * a separate thread, so the screen can appear before the ConstantClass lists are filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception anywhere in this block is swallowed by the outer catch. The loader thread
        // is then not started, but the layout below is still inflated.
        try{
            // getCount returns 0 until the agree button has called setCount, so the dialog comes
            // back on every launch until the user accepts it.
            if(getCount()==0){
                // ROOT_PATH is static, so this assignment happens once per process; a recreated
                // activity keeps the earlier value.
                if(ConstantClass.ROOT_PATH.equals("")) {
                    ConstantClass.ROOT_PATH = getExternalFilesDir(null).getAbsolutePath();
                }
                if(ConstantClass.DEVICEITEM==null){
                    ConstantClass.DEVICEITEM= FileHandle.getDeviceName();
                }
                // Bluetooth setup and the permission request are deferred to the agree button of
                // this dialog. The loader thread below starts anyway, whatever the user chooses.
                showPrivacy();
            }
            else {
                // Setup runs in this branch only when ROOT_PATH is still empty, that is on the
                // first onCreate of the process. A recreated activity skips InitBleInfo and
                // getPermission.
                if(ConstantClass.ROOT_PATH.equals("")) {
                    ConstantClass.ROOT_PATH = getExternalFilesDir(null).getAbsolutePath();
                    if(ConstantClass.DEVICEITEM==null){
                        ConstantClass.DEVICEITEM= FileHandle.getDeviceName();
                    }
                    InitBleInfo();
                    getPermission();
                }
            }
            // DEVICEITEM is assigned above before this thread starts, which getBiaoJiaQian depends
            // on when it reads the Bluetooth name.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The order matters. getTemplateSelect fills username, goodcode and paycode,
                    // which setTemplatePrintPropertyItem then matches against each template. Each
                    // step has its own try, so an exception in one still lets the later steps run,
                    // with nothing shown to the user.
                    try{ getBiaoJiaQian(); } catch (Exception ex){ }
                    try{ getTemplateSelect(); } catch (Exception ex){ }
                    try{ setTemplatePrintPropertyItem(); } catch (Exception ex){ }
                    try{ getSmokeAndGoodInfo(); } catch (Exception ex){ }
                    try{ initPrintData(); } catch (Exception ex){ }
                }
            }).start();
        }
        catch (Exception ex){
        }

        // Outside the try, so the layout is shown even when the start-up block fails.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Needs the nav_host_fragment_activity_main container from the inflated layout; binding
        // the navigation view to it keeps the selected tab in step with the shown destination.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.navView, navController);
    }

    /**
     * Reads the database only when a list is null or empty, so a filled list is never reloaded. An
     * empty table causes a fresh read on every call. The false flag here and the true flag in
     * initPrintData fill two separate lists.
     */
    private void getSmokeAndGoodInfo(){
        if(ConstantClass.smokeDate==null||ConstantClass.smokeDate.size()==0) {
            ConstantClass.smokeDate = new SmokeDataHandle(this,false).readToDatabase();
        }
        if(ConstantClass.goodData==null||ConstantClass.goodData.size()==0){
            ConstantClass.goodData=new GoodDataHandle(this,false).readToDatabase();
        }
    }

    /**
     * Walks every stored template and compares its print_concentration, ignoring case, with
     * username, goodcode and paycode. A match fills the matching shared item (Smoke, Good or Pay).
     * The three tests are independent, so one template can fill more than one item, and when
     * several templates match one code the last one in the list wins. A code still left as ""
     * matches only a template whose print_concentration is empty.
     */
    private void setTemplatePrintPropertyItem(){
        TemplateDataHandle templateDataHandle=new TemplateDataHandle(this);
        ArrayList<PrintTemplate>printTemplates=templateDataHandle.readToDatabase();
        for(int i=0;i<printTemplates.size();i++){
            PrintTemplate printTemplate=printTemplates.get(i);
            if(ConstantClass.username.equalsIgnoreCase(printTemplate.print_concentration)){
                ConstantClass.templatePrintPropertyItemSmoke.setBitmap(PictureConvertBitmap.GetLocalOrNetBitmap(printTemplate.background_image));
                ConstantClass.templatePrintPropertyItemSmoke.setInfoId(printTemplate.InfoID);
                ConstantClass.templatePrintPropertyItemSmoke.setXmlPath(printTemplate.content);
                // height, width and print_direction are parsed from text. A non-numeric value
                // throws NumberFormatException, which ends this step; the later start-up steps
                // still run.
                ConstantClass.templatePrintPropertyItemSmoke.setHeight(Float.parseFloat(printTemplate.height));
                ConstantClass.templatePrintPropertyItemSmoke.setLenght(Float.parseFloat(printTemplate.width));
                ConstantClass.templatePrintPropertyItemSmoke.setPrintDirect(Integer.parseInt(printTemplate.print_direction));
                ConstantClass.templatePrintPropertyItemSmoke.setName(printTemplate.template_name);
                ConstantClass.templatePrintPropertyItemSmoke.setPddPath(printTemplate.template_id);
                // Each item reads its offset under its own fixed key: "zn" here, "dz" for the good
                // item and "df" for the pay item.
                OffsetHandle offsetHandle=new OffsetHandle(this);
                Offset offset=new Offset();
                offsetHandle.offsetGet(offset,"zn");
                ConstantClass.templatePrintPropertyItemSmoke.setOffset(offset);
                // Runs after every setter above and is given the same shared item, so it works on
                // a fully filled object.
                FileHandle.getTemplatePrintPropertyItemByPath(printTemplate.content,ConstantClass.templatePrintPropertyItemSmoke,this);
            }
            if(ConstantClass.goodcode.equalsIgnoreCase(printTemplate.print_concentration)){
                ConstantClass.templatePrintPropertyItemGood.setBitmap(PictureConvertBitmap.GetLocalOrNetBitmap(printTemplate.background_image));
                ConstantClass.templatePrintPropertyItemGood.setInfoId(printTemplate.InfoID);
                ConstantClass.templatePrintPropertyItemGood.setXmlPath(printTemplate.content);
                ConstantClass.templatePrintPropertyItemGood.setHeight(Float.parseFloat(printTemplate.height));
                ConstantClass.templatePrintPropertyItemGood.setLenght(Float.parseFloat(printTemplate.width));
                ConstantClass.templatePrintPropertyItemGood.setPrintDirect(Integer.parseInt(printTemplate.print_direction));
                ConstantClass.templatePrintPropertyItemGood.setName(printTemplate.template_name);
                ConstantClass.templatePrintPropertyItemGood.setPddPath(printTemplate.template_id);
                OffsetHandle offsetHandle=new OffsetHandle(this);
                Offset offset=new Offset();
                offsetHandle.offsetGet(offset,"dz");
                ConstantClass.templatePrintPropertyItemGood.setOffset(offset);
                FileHandle.getTemplatePrintPropertyItemByPath(printTemplate.content,ConstantClass.templatePrintPropertyItemGood,this);
            }
            if(ConstantClass.paycode.equalsIgnoreCase(printTemplate.print_concentration)){
                ConstantClass.templatePrintPropertyItemPay.setBitmap(PictureConvertBitmap.GetLocalOrNetBitmap(printTemplate.background_image));
                ConstantClass.templatePrintPropertyItemPay.setInfoId(printTemplate.InfoID);
                ConstantClass.templatePrintPropertyItemPay.setXmlPath(printTemplate.content);
                ConstantClass.templatePrintPropertyItemPay.setHeight(Float.parseFloat(printTemplate.height));
                ConstantClass.templatePrintPropertyItemPay.setLenght(Float.parseFloat(printTemplate.width));
                ConstantClass.templatePrintPropertyItemPay.setPrintDirect(Integer.parseInt(printTemplate.print_direction));
                ConstantClass.templatePrintPropertyItemPay.setName(printTemplate.template_name);
                ConstantClass.templatePrintPropertyItemPay.setPddPath(printTemplate.template_id);
                OffsetHandle offsetHandle=new OffsetHandle(this);
                Offset offset=new Offset();
                offsetHandle.offsetGet(offset,"df");
                ConstantClass.templatePrintPropertyItemPay.setOffset(offset);
                FileHandle.getTemplatePrintPropertyItemByPath(printTemplate.content,ConstantClass.templatePrintPropertyItemPay,this);
            }
        }
    }

    /**
     * For each of the three codes that is still "", it makes sure the folder <root>/xml/<name>
     * exists, then reads the text of the first <NAME> element (USERNAME, GOODCODE or PAYCODE) from
     * <root>/xml/<name>/<name>.xml. A missing file or bad XML is printed and leaves the code at
     * "".
     */
    private void getTemplateSelect(){
        if(ConstantClass.username.equals("")) {
            String xmlPath = ConstantClass.ROOT_PATH + "/xml/username";
            File xmlFile = new File(xmlPath);
            if (!xmlFile.exists()) {
                // Only the folder is created. On a fresh install the file does not exist yet, so
                // FileInputStream throws FileNotFoundException, an IOException caught below.
                xmlFile.mkdirs();
            }
            xmlPath = xmlPath + "/username.xml";
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            FileInputStream fis=null;
            try {
                DocumentBuilder builder = factory.newDocumentBuilder();
                File file = new File(xmlPath);
                fis = new FileInputStream(file);
                Document inputDoc = builder.parse(fis);
                Element rootElement = inputDoc.getDocumentElement();
                NodeList usernameTag = rootElement.getElementsByTagName("USERNAME");
                // If no USERNAME element exists, item(0) is null and getTextContent throws a
                // NullPointerException. None of these catches handle it, so the method exits and
                // the goodcode and paycode reads are skipped for this run.
                Element firstUsernameElement = (Element) usernameTag.item(0);
                ConstantClass.username = firstUsernameElement.getTextContent();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                try{
                    if(fis!=null){
                        fis.close();
                    }
                }
                catch (IOException ex){
                    ex.printStackTrace();
                }
            }
        }
        // Same steps as the username block, for the goodcode folder, file and GOODCODE tag.
        if(ConstantClass.goodcode.equals("")) {
            String xmlPath = ConstantClass.ROOT_PATH + "/xml/goodcode";
            File xmlFile = new File(xmlPath);
            if (!xmlFile.exists()) {
                xmlFile.mkdirs();
            }
            xmlPath = xmlPath + "/goodcode.xml";
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            FileInputStream fis=null;
            try {
                DocumentBuilder builder = factory.newDocumentBuilder();
                File file = new File(xmlPath);
                fis = new FileInputStream(file);
                Document inputDoc = builder.parse(fis);
                Element rootElement = inputDoc.getDocumentElement();
                NodeList goodcodeTag = rootElement.getElementsByTagName("GOODCODE");
                // A missing GOODCODE tag ends the method here in the same way, and the paycode
                // read is skipped.
                Element firstGoodcodeElement = (Element) goodcodeTag.item(0);
                ConstantClass.goodcode = firstGoodcodeElement.getTextContent();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                try{
                    if(fis!=null){
                        fis.close();
                    }
                }
                catch (IOException ex){
                    ex.printStackTrace();
                }
            }
        }
        // Same steps again for paycode. Its result feeds ConstantClass.paycode, which is a
        // different field from ConstantClass.PayCode set in getBiaoJiaQian.
        if(ConstantClass.paycode.equals("")) {
            String xmlPath = ConstantClass.ROOT_PATH + "/xml/paycode";
            File xmlFile = new File(xmlPath);
            if (!xmlFile.exists()) {
                xmlFile.mkdirs();
            }
            xmlPath = xmlPath + "/paycode.xml";
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            FileInputStream fis=null;
            try {
                DocumentBuilder builder = factory.newDocumentBuilder();
                File file = new File(xmlPath);
                fis = new FileInputStream(file);
                Document inputDoc = builder.parse(fis);
                Element rootElement = inputDoc.getDocumentElement();
                NodeList paycodeTag = rootElement.getElementsByTagName("PAYCODE");
                Element firstPaycodeElement = (Element) paycodeTag.item(0);
                ConstantClass.paycode = firstPaycodeElement.getTextContent();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                try{
                    if(fis!=null){
                        fis.close();
                    }
                }
                catch (IOException ex){
                    ex.printStackTrace();
                }
            }
        }
    }


    /**
     * Kept as a field so the two button listeners in showPrivacy can dismiss the dialog they
     * belong to.
     */
    private AlertDialog dialog;

    /**
     *展示用户协议和隐私政策，告知用户并征得用户同意
     */
    private void showPrivacy() {

        // Inflated with no parent because the view is handed to the dialog. The agreement page is
        // loaded from the web into the embedded WebView.
        View protocolView = LayoutInflater.from(this).inflate(R.layout.protocol, null);
        WebView wv = protocolView.findViewById(R.id.webViewProtocol);
        wv.loadUrl("https://www.label-app.example/protocol.html");
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setBuiltInZoomControls(true);
        // Returning true after loadUrl keeps every link followed inside this WebView instead of
        // passing it to another app.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Only forwards progress to the superclass; installing a WebChromeClient at all makes the
        // WebView hand such events to it.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        wv.setWebChromeClient(wvcc);

        // The window size is changed after show(), because the window and its attributes are only
        // in their final state once the dialog is showing.
        dialog = new AlertDialog.Builder(this)
                .setView(protocolView)
                .show();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080x2340 screen gives 1080*4/5 =
        // 864 wide and 2340*1/2 = 1170 high.
        layoutParams.width = displayMetrics.widthPixels * 4 / 5;
        layoutParams.height = displayMetrics.heightPixels * 1 / 2;
        dialog.getWindow().setAttributes(layoutParams);
        // A transparent window background leaves only the protocol layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Agreeing saves the flag before Bluetooth and permission setup, so the next launch takes
        // the else branch in onCreate.
        protocolView.findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setCount();
                InitBleInfo();
                getPermission();
            }
        });
        // Declining saves nothing and closes the activity, so the dialog appears again on the next
        // launch.
        protocolView.findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns 0 when the key has never been written, which onCreate reads as "not yet agreed".
     */
    private  int getCount() {
        SharedPreferences sharedPref = getSharedPreferences("zhongnengbiaoshiprinter",Context.MODE_PRIVATE);
        int defaultValue = 0;
        return sharedPref.getInt("zhongnengprinter_count", defaultValue);
    }

    /**
     * Writes 2, and onCreate only tests for 0. commit() writes to disk synchronously before the
     * setup that follows runs.
     */
    private  void setCount() {
        SharedPreferences sharedPref = getSharedPreferences("zhongnengbiaoshiprinter",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("zhongnengprinter_count", 2);
        editor.commit();
    }
    /**
     * Loads PayCode, BiaoJiaQian, QiTa and admin_count from the shared preferences file, each with
     * its default when the key is absent. Then it sets bluetoothType from the device's Bluetooth
     * name: "XX-58B" lowercases to "xx-58b", contains "58b" and gives 1; any other name gives 0.
     * The preference reads come first, so they are already set even if the name check throws.
     */
    private void getBiaoJiaQian(){
        SharedPreferences sharedPref = getSharedPreferences("zhongnengbiaoshiprinter",Context.MODE_PRIVATE);
        String defaultPayCode="1234567890";
        String defaultbiaojiaqian="";
        String defaultqita="";
        int admin_count=0;
        ConstantClass.PayCode =sharedPref.getString("zhongnengprinter_paycode", defaultPayCode);
        ConstantClass.BiaoJiaQian =sharedPref.getString("zhongnengprinter_biaojiaqian", defaultbiaojiaqian);
        ConstantClass.QiTa =sharedPref.getString("zhongnengprinter_qita", defaultqita);
        ConstantClass.admin_count=sharedPref.getInt("zhongnengprinter_admin_count", admin_count);
        if(ConstantClass.DEVICEITEM.getBluetoothName().toLowerCase().contains("58b")){
            ConstantClass.bluetoothType=1;
        }
        else {
            ConstantClass.bluetoothType=0;
        }
    }


    /*
    初始化蓝牙信息
     */
    private void InitBleInfo(){
        // initBle runs before the support check. On a device without BLE, the toast is shown and
        // setRulesBle is skipped.
        FastBleHandle.getInstence().initBle(this);
        if (!BleManager.getInstance().isSupportBle()) {
            Toast.makeText(this, "系统不支持低功耗蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        FastBleHandle.getInstence().setRulesBle("");
    }


    /*
    获取所需的操作权限
     */
    private void getPermission(){
        // checkSelfPermission returns 0 for granted and -1 for denied, so the sum is 0 only when
        // both are granted. With one denied the sum is -1, and both permissions are requested
        // together under request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = 0;
            permissionCheck = this.checkSelfPermission(Manifest.permission.INTERNET);
            permissionCheck += this.checkSelfPermission(Manifest.permission.BLUETOOTH_PRIVILEGED);
            if (permissionCheck != 0) {
                this.requestPermissions(new String[]{Manifest.permission.BLUETOOTH_PRIVILEGED,Manifest.permission.INTERNET}, 1);
            }
        }
    }

    /**
     * Handles only request codes 5, 6 and 7, which map to handSmokeData, handGoodData and
     * handPayCodeData. A cancelled scan or null data returns silently.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 || requestCode == 6 || requestCode == 7) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            if (null == data) {
                //获取解析结果失败
                return;
            }

            // Defaults to 0 when the extra is absent, so a result without a code is treated as
            // success and the parcelable check below decides.
            int errorCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
            if (errorCode == 0) {
                //获取解析结果成功
                Object scanResult = data.getParcelableExtra("SCAN_RESULT");
                // A result that is not an HmsScan, or has an empty value, falls through to the
                // code-2 test and then to the final return without any message.
                if (scanResult instanceof HmsScan) {
                    if (!TextUtils.isEmpty(((HmsScan) scanResult).getOriginalValue())) {
                        String result = ((HmsScan) scanResult).getOriginalValue();
                        if (requestCode == 5) {
                            handSmokeData(result);
                        } else if (requestCode == 6) {
                            handGoodData(result);
                        }
                        else if(requestCode==7){
                            handPayCodeData(result);
                        }
                        return;
                    }
                }
            }
            // Code 2 means the scan could not read an image for lack of storage permission. Once
            // that permission is granted, the scan is restarted with the same requestCode, so its
            // result comes back through this method to the same handler.
            if (errorCode == 2) {
                //缺少“图片和文件”的读取权限
                new PermissionLauncher().with(this)
                        .granted(() -> {
                            ScanUtil.startScan(MainActivity.this,requestCode,
                                    new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191)
                                            .setErrorCheck(true)
                                            .create());
                        })
                        .denied(denied -> {
                            Toast.makeText(MainActivity.this, "媒体和文件权限已禁止，请打开权限!", Toast.LENGTH_LONG).show();
                        })
                        .request(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, new String[] {"媒体和文件权限说明"}, new String[] {"获取用户需要识别的二维码或者条码图片"});
            }
            return;
        }

    }

    /**
     * Same rule as getSmokeAndGoodInfo, but it calls the handlers with true and fills the separate
     * printer lists; size()<=0 behaves the same as size()==0.
     */
    private void initPrintData(){
        if(ConstantClass.smokeDataPinter==null||ConstantClass.smokeDataPinter.size()<=0){
            ConstantClass.smokeDataPinter= new SmokeDataHandle(this,true).readToDatabase();
        }
        if(ConstantClass.goodDataPrinter==null||ConstantClass.goodDataPrinter.size()<=0){
            ConstantClass.goodDataPrinter=new GoodDataHandle(this,true).readToDatabase();
        }
    }

    /**
     * Searches the cached list linearly and takes the first record whose trimmed code, or whose
     * untrimmed tiaocode, equals the scanned text. A match opens PrintDetailActivity with isScan
     * "1"; no match goes to the web service. If smokeDate is still null, the loop throws, the
     * exception is printed and nothing else happens.
     */
    private void handSmokeData(String result){
        boolean isExist=false;
        try {
            for(int i=0;i<ConstantClass.smokeDate.size();i++) {
                if (ConstantClass.smokeDate.get(i).getCode().trim().equals(result)||ConstantClass.smokeDate.get(i).gettiaocode().equals(result)) {
                    isExist = true;
                    ConstantClass.smokeClass=ConstantClass.smokeDate.get(i);
                    break;
                }
            }
            if(isExist) {
                Intent intent = new Intent(MainActivity.this, PrintDetailActivity.class);
                intent.putExtra("isScan","1");
                startActivity(intent);
            }
            if(isExist==false){
                getSmokeInfoByCode(result);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Runs on its own thread because Android forbids network calls on the main thread. Toasts are
     * posted through runOnUiThread for that reason, and every failure path shows the same message.
     */
    private void getSmokeInfoByCode(String code){
        new Thread(){
            @Override
            public void run() {
                try{
                    String result=FindDataByCode(code);
                    if(result!=null&&!result.equals("")){
                        // Only the first ";" record is used. Its comma fields are copied in the
                        // order 1,6,2,4,5,3,7,9,19,10,11,18,17,13 after a leading "1", each
                        // followed by a tab. Fewer than 20 comma fields throws
                        // ArrayIndexOutOfBoundsException, which reaches the failure toast.
                        String[]smokeArray=result.split(";");
                        String smokeString=String.valueOf(1) + "\t" + smokeArray[0].split(",")[1] + "\t" + smokeArray[0].split(",")[6] + "\t" + smokeArray[0].split(",")[2] + "\t" + smokeArray[0].split(",")[4] + "\t";
                        smokeString = smokeString + smokeArray[0].split(",")[5] + "\t" + smokeArray[0].split(",")[3] + "\t" + smokeArray[0].split(",")[7] + "\t" +smokeArray[0].split(",")[9]+ "\t" +smokeArray[0].split(",")[19] + "\t" +smokeArray[0].split(",")[10]
                                + "\t" +smokeArray[0].split(",")[11] + "\t" +smokeArray[0].split(",")[18] + "\t" +smokeArray[0].split(",")[17]+
                                "\t" +smokeArray[0].split(",")[13] + "\t";
                        smokeString+="\r\n";
                        // With no newline inside the fields, "\n" comes after "1", 15 tabs and
                        // "\r", at index 17. The strip below therefore applies only when one of
                        // the first fields holds a newline.
                        int index=smokeString.indexOf("\n");
                        if(index<5){
                            smokeString=smokeString.substring(index+1);
                        }
                        ArrayList<SmokeClass>smokeClasses=LoadData.analyzeSmokeData(smokeString);
                        if(smokeClasses.size()==0){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MainActivity.this,"获取数据失败!",Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                        else {
                            // Only the first parsed record is kept. It is saved to the database,
                            // added to the cached list and made the current selection before the
                            // detail screen opens, so a second scan of the same code is found in
                            // the cache.
                            SmokeClass smokeItem=smokeClasses.get(0);
                            SmokeDataHandle smokeDataHandle = new SmokeDataHandle(MainActivity.this,false);
                            smokeDataHandle.addNewData(smokeItem);
                            ConstantClass.smokeDate.add(smokeItem);
                            ConstantClass.smokeClass=smokeItem;
                            Intent intent = new Intent(MainActivity.this, PrintDetailActivity.class);
                            intent.putExtra("isScan","1");
                            startActivity(intent);
                        }
                    }
                    else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this,"获取数据失败!",Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
                catch (Exception ex){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MainActivity.this,"获取数据失败!",Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Sends a GetUserDatabycode SOAP request carrying the code and returns the first property of
     * the reply body as a string. dotNet=true makes ksoap2 write the parameters
     * namespace-qualified, in the form .NET services expect. Any exception, including a cast
     * failure when the body is a SoapFault, gives null.
     */
    private String FindDataByCode(String code) {
        String methodName = "GetUserDatabycode";
        String str = "";
        try {
            SoapObject rpc = new SoapObject("http://tempuri.org/", methodName);
            rpc.addProperty("code", code);
            // 3、生成调用WebService方法的SOAP请求信息，并指定SOAP的版本
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER10);
            envelope.bodyOut = rpc;
            envelope.dotNet = true;
            // 设置是否调用的是.Net开发的WebService
            envelope.setOutputSoapObject(rpc);
            HttpTransportSE transport = new HttpTransportSE(
                    "https://www.label-app.example/WebService.asmx");
            /* 调用WebService */
            transport.call("http://tempuri.org/GetUserDatabycode", envelope);
            // 获取返回的数据
            SoapObject object = (SoapObject) envelope.bodyIn;
            // 获取返回的结果
            str = object.getProperty(0).toString();
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }

    /**
     * Treats null, "" and "0" as "not found" and then creates a record holding only the code. A
     * found reply is read as eight comma fields in the order name, code, price, brandSpell,
     * supplier, standard, packages, address. A reply with fewer than eight fields throws and also
     * ends in setNewGoodData.
     */
    private void getGoodInfoByCode(String code){
        new Thread(){
            @Override
            public void run() {
                try{
                    String result=FindGoodsByCode(code);
                    if(result!=null&&!result.equals("")&&!result.equals("0")){
                        String[]goodArray=result.split(",");
                        GoodClass goodClass=new GoodClass();
                        goodClass.setgoodName(goodArray[0]);
                        goodClass.setgoodCode(goodArray[1]);
                        goodClass.setPrice(goodArray[2]);
                        goodClass.setbrandSpell(goodArray[3]);
                        goodClass.setsupplier(goodArray[4]);
                        goodClass.setgoodstandard(goodArray[5]);
                        goodClass.setpackages(goodArray[6]);
                        goodClass.setgoodaddress(goodArray[7]);
                        // A record from the web service starts with a print total of zero.
                        goodClass.setgoodprinterTotal(0);
                        GoodDataHandle goodDataHandle = new GoodDataHandle(MainActivity.this,false);
                        goodDataHandle.addNewData(goodClass);
                        ConstantClass.goodData.add(goodClass);
                        ConstantClass.goodClass=goodClass;
                        Intent intent=new Intent(MainActivity.this, PrintGoodDetailActivity.class);
                        startActivity(intent);
                    }
                    else {
                        setNewGoodData(code);
                    }
                }
                catch (Exception ex){
                    setNewGoodData(code);
                }
            }
        }.start();
    }

    /**
     * Same request steps as FindDataByCode, calling GetGoodsbycode instead. Any failure also
     * returns null, which getGoodInfoByCode treats as not found.
     */
    private String FindGoodsByCode(String code) {
        String methodName = "GetGoodsbycode";
        String str = "";
        try {
            SoapObject rpc = new SoapObject("http://tempuri.org/", methodName);
            rpc.addProperty("code", code);
            // 3、生成调用WebService方法的SOAP请求信息，并指定SOAP的版本
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER10);
            envelope.bodyOut = rpc;
            envelope.dotNet = true;
            // 设置是否调用的是.Net开发的WebService
            envelope.setOutputSoapObject(rpc);
            HttpTransportSE transport = new HttpTransportSE(
                    "https://www.label-app.example/WebService.asmx");
            /* 调用WebService */
            transport.call("http://tempuri.org/GetGoodsbycode", envelope);
            // 获取返回的数据
            SoapObject object = (SoapObject) envelope.bodyIn;
            // 获取返回的结果
            str = object.getProperty(0).toString();
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }


    /**
     * Builds a record with only the code set, saves it, caches it, selects it and opens the good
     * detail screen, so even an unknown code reaches that screen. It is called from the worker
     * thread, and any exception is dropped silently.
     */
    private void setNewGoodData(String goodcode){
        try{
            GoodClass goodClass=new GoodClass();
            goodClass.setgoodCode(goodcode);
            GoodDataHandle goodDataHandle = new GoodDataHandle(MainActivity.this,false);
            goodDataHandle.addNewData(goodClass);
            ConstantClass.goodData.add(goodClass);
            ConstantClass.goodClass=goodClass;
            Intent intent=new Intent(MainActivity.this, PrintGoodDetailActivity.class);
            startActivity(intent);
        }
        catch (Exception ex){
        }
    }

    /**
     * Compares each trimmed stored code with the untrimmed scan text and takes the first match. A
     * miss goes to the web service, and a null goodData makes the loop throw, which only prints
     * the exception.
     */
    private void handGoodData(String result){
        boolean isExist=false;
        try {
            for (int i = 0; i < ConstantClass.goodData.size(); i++) {
                if (ConstantClass.goodData.get(i).getgoodCode().trim().equals(result)) {
                    isExist = true;
                    ConstantClass.goodClass=ConstantClass.goodData.get(i);
                    break;
                }
            }
            if(isExist) {
                Intent intent = new Intent(MainActivity.this, PrintGoodDetailActivity.class);
                startActivity(intent);
            }
            if(isExist==false){
                getGoodInfoByCode(result);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * The trimmed scan replaces PayCode and is written to preferences only when it differs, for
     * example a scan of " 123 " against a stored "123" writes nothing. The pay detail screen opens
     * either way.
     */
    private void handPayCodeData(String result){
        try{
            if(!ConstantClass.PayCode.equals(result.trim())){
                ConstantClass.PayCode=result.trim();
                SharedPreferences sharedPref = getSharedPreferences("zhongnengbiaoshiprinter",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("zhongnengprinter_paycode", ConstantClass.PayCode);
                editor.commit();
            }
            Intent intent=new Intent(MainActivity.this, PrintPayDetailActivity.class);
            startActivity(intent);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
