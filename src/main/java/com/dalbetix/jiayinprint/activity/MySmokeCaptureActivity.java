/*
 * Scans a cigarette pack barcode, by camera or from a gallery image, resolves it to a SmokeClass
 * record and opens the print detail screen for it. The decoded text is first matched against the
 * in-memory list ConstantClass.smokeDate, and a hit becomes ConstantClass.smokeClass. A miss
 * starts getSmokeInfoByCode, which queries a SOAP web service on a worker thread. It rebuilds the
 * first returned record into the tab-separated line LoadData.analyzeSmokeData parses, saves it
 * through SmokeDataHandle and appends it to the list. Failures go through resetFrame, which
 * restarts scanning and shows the reason, and this screen stays open after a successful result.
 */
package com.dalbetix.jiayinprint.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.LoadData;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MySmokeCaptureActivity extends AppCompatActivity {

    /**
     * Every CaptureFragment this screen creates gets this callback, including the ones made by
     * resetFrame.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            try {
                boolean exists = false;
                for(int i=0;i<ConstantClass.smokeDate.size();i++){
                    // Linear search where the first entry wins if its trimmed getCode() or its
                    // untrimmed gettiaocode() equals the scanned text. The scanned text itself is
                    // not trimmed.
                    if(ConstantClass.smokeDate.get(i).getCode().trim().equals(result) || ConstantClass.smokeDate.get(i).gettiaocode().equals(result)){
                        ConstantClass.smokeClass = ConstantClass.smokeDate.get(i);
                        exists = true;
                        break;
                    }
                }
                // This activity is not finished, so returning from PrintDetailActivity lands back
                // on the scanner.
                if(exists){
                    Intent intent = new Intent(MySmokeCaptureActivity.this, PrintDetailActivity.class);
                    startActivity(intent);
                }else {
                    // The lookup runs asynchronously: this callback returns at once, and any error
                    // is reported later through resetFrame.
                    getSmokeInfoByCode(result);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }

        public void onAnalyzeFailed() {
            resetFrame("识别条码或二维码数据失败!");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.my_capture);
            CaptureFragment captureFragment = new CaptureFragment();

            captureFragment.setAnalyzeCallback(analyzeCallback);
            // resetFrame repeats this same transaction after each failure to restart the camera.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();

            TextView texttishitextview =  findViewById(R.id.texttishi_textview);
            texttishitextview.setText("请扫码烟盒条码");

            TextView xiangcheng_textview = findViewById(R.id.xiangcheng_textview);
            xiangcheng_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // onActivityResult checks neither request code 1 nor the result code, so every
                    // returned Intent is handled as a picked image.
                    startActivityForResult(intent, 1);
                }
            });

            Button btBack = findViewById(R.id.btBack);
            btBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        MySmokeCaptureActivity.this.finish();
                    }catch (Exception ex){

                    }

                }
            });


        }
        catch (Exception ex){
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            // A cancelled pick can return a null data Intent; getData() then throws before the
            // dialog appears, and the exception is only printed.
            handleAlbumPic(data);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }



    /**
     * Decodes the picked image on the UI thread behind a progress dialog the user cannot dismiss,
     * then runs the same local match and remote lookup as the camera callback.
     */
    private void handleAlbumPic(Intent data) {
        Uri uri = data.getData();

        //通过对话框显示
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("图片识别中...");
        //设置对话框是否可以取消
        dialog.setCancelable(false);
        //点击对话框以外的区域是否让对话框消失
        dialog.setCanceledOnTouchOutside(false);
        //显示对话框
        dialog.show();

        try {
            //识别二维码
            String content = scanningImage(uri);

            // scanningImage returns an empty string both for a null uri and for any decode
            // failure, so this branch covers both.
            if (content == null || content.equals("")) {
                dialog.dismiss();
                resetFrame("识别图片二维码失败!");
            }else {
                boolean exists = false;
                for(int i=0;i<ConstantClass.smokeDate.size();i++){
                    // Uses the same match rule as the camera callback, applied to the untrimmed
                    // decoded text.
                    if(ConstantClass.smokeDate.get(i).getCode().trim().equals(content) || ConstantClass.smokeDate.get(i).gettiaocode().equals(content)){
                        ConstantClass.smokeClass = ConstantClass.smokeDate.get(i);
                        exists = true;
                        break;
                    }
                }
                if(exists){
                    Intent intent = new Intent(MySmokeCaptureActivity.this, PrintDetailActivity.class);
                    startActivity(intent);
                }else {
                    getSmokeInfoByCode(content);
                }
                // The dialog closes once the detail screen is opened or the lookup thread is
                // started. A remote lookup keeps running on its own thread after this.
                dialog.dismiss();
            }
        } catch (Exception ex) {
            dialog.dismiss();
            ex.printStackTrace();
            resetFrame("识别图片二维码失败!");
        }

    }

    /**
     * 解析二维码图片
     */
    private String scanningImage(Uri uri) {
        // Returns the decoded text or an empty string. Every failure is caught below, including an
        // OutOfMemoryError from a large image and the null bitmap decodeStream gives for data that
        // is not an image.
        String result = "";
        if (uri == null) {
            return "";
        }
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Holds one ARGB int per pixel. For example, a 1000 x 800 image needs 800,000 entries,
            // about 3.2 MB.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            //将bitmap转换为可以解析的BinaryBitmap
            RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(rgbLuminanceSource));

            //解析二维码
            MultiFormatReader multiFormatReader = new MultiFormatReader();
            Map<DecodeHintType, String> hashMap = new HashMap<>();
            hashMap.put(DecodeHintType.CHARACTER_SET, "UTF8");
            // MultiFormatReader tries each format it supports, so barcodes as well as QR codes are
            // read. It throws when nothing is found, which leaves result empty.
            Result results = multiFormatReader.decode(binaryBitmap, hashMap);
            result = results.getText();

        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The web service call runs on a new thread because Android throws
     * NetworkOnMainThreadException for network access on the main thread. Failures reach the UI
     * through resetFrame, which posts back to it.
     */
    private void getSmokeInfoByCode(String code) {
        new Thread() {
            public void run() {
                try {
                    String result = FindDataByCode(code);
                    // FindDataByCode gives null on any SOAP or network failure, and both null and
                    // an empty string are reported as no data.
                    if (result == null || result.equals("")) {
                        resetFrame("获取数据失败");
                        return;
                    }
                    // Records are split on ';' and fields on ','; only the first record is used.
                    // Indices up to 19 are read, so a record with fewer than 20 fields throws
                    // ArrayIndexOutOfBoundsException, which the catch below reports as a failed
                    // lookup.
                    result = result.split(";")[0];
                    String[] fields = result.split(",");
                    // rebuild the first record as a tab-separated line for LoadData
                    String previewcontent = String.valueOf(1) + "\t"
                            + fields[1] + "\t" + fields[6] + "\t" + fields[2] + "\t";
                    // The column order handed to LoadData is a literal 1, then fields 1, 6, 2, 4,
                    // 5, 3, 7, 9, 19, 10, 11, 18, 17, 13, each followed by a tab. For a record
                    // f0,f1,...,f19 the line begins 1\tf1\tf6\tf2\tf4.
                    previewcontent += fields[4] + "\t" + fields[5] + "\t";
                    previewcontent += fields[3] + "\t" + fields[7] + "\t";
                    previewcontent += fields[9] + "\t" + fields[19] + "\t";
                    previewcontent += fields[10] + "\t" + fields[11] + "\t";
                    previewcontent += fields[18] + "\t" + fields[17] + "\t";
                    previewcontent += fields[13] + "\t";
                    previewcontent += "\r\n";
                    String data = "";
                    int edindex = previewcontent.indexOf("\n");
                    // A newline before index 5 is treated as a short leading line and dropped.
                    // Here the line always holds fifteen tab-ended values before its CRLF, so the
                    // newline sits at index 16 or later and data is the whole line.
                    if (edindex < 5) {
                        data = previewcontent.substring(edindex + 1);
                    } else {
                        data = previewcontent;
                    }
                    ArrayList<SmokeClass> smokeClassList = LoadData.analyzeSmokeData(data);
                    // An empty parse result is reported the same way as a failed service call.
                    if (smokeClassList.size() == 0) {
                        resetFrame("获取数据失败");
                    } else {
                        SmokeClass smokeClass = smokeClassList.get(0);
                        // Persists the new record through SmokeDataHandle, then adds it to
                        // ConstantClass.smokeDate so a later scan of the same code matches locally
                        // without another service call.
                        SmokeDataHandle tp = new SmokeDataHandle(MySmokeCaptureActivity.this, false);
                        tp.addNewData(smokeClass);

                        ConstantClass.smokeDate.add(smokeClass);
                        ConstantClass.smokeClass = smokeClass;
                        Intent intent = new Intent(MySmokeCaptureActivity.this, PrintDetailActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    resetFrame("获取数据失败");
                }
            }
        }.start();
    }

    /**
     * Makes a blocking SOAP 1.0 call to GetUserDatabycode with the code as its only parameter, so
     * it must run off the UI thread. dotNet=true selects the encoding ksoap2 uses for .NET ASMX
     * services. The result is the first property of the response body as text, or null on any
     * exception.
     */
    private String FindDataByCode(String code) {
        try {
            String WEBSERVICE_URL = "http://www.service.example/WebService.asmx";

            String nameSpace="http://tempuri.org/";
            String methodName="GetUserDatabycode";
            SoapObject request=new SoapObject(nameSpace, methodName);
            request.addProperty("code", code);
            SoapSerializationEnvelope soapEnvelope=new SoapSerializationEnvelope(SoapEnvelope.VER10);
            soapEnvelope.bodyOut = request;
            soapEnvelope.dotNet=true;
            soapEnvelope.setOutputSoapObject(request);
            HttpTransportSE ht = new HttpTransportSE(WEBSERVICE_URL);
            // The SOAPAction value is the namespace followed by the method name.
            ht.call(nameSpace + "GetUserDatabycode", soapEnvelope);
            //通过序列化，得到返回体
            SoapObject response = (SoapObject) soapEnvelope.bodyIn;
            // A response body that is not a SoapObject, or that has no properties, throws here and
            // ends in the null return.
            String result = response.getProperty(0).toString();
            if (result != null) {
                return result;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Posts its work to the UI thread because getSmokeInfoByCode calls it from a worker thread,
     * and fragment transactions and toasts must run on the UI thread. Replacing the fragment
     * restarts the camera scan.
     */
    private void resetFrame(String msg){
        // This method is thread safe.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    CaptureFragment captureFragment = new CaptureFragment();
                    captureFragment.setAnalyzeCallback(analyzeCallback);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();

                    Toast.makeText(MySmokeCaptureActivity.this, msg, Toast.LENGTH_LONG).show();

                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });

    }



}
