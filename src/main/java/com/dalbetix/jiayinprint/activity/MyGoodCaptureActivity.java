/*
 * Scans a product barcode from the camera or from a gallery picture and opens
 * PrintGoodDetailActivity for that product. The code is first looked up in the shared
 * ConstantClass.goodData list, and on a hit that entry becomes ConstantClass.goodClass. On a miss,
 * getGoodInfoByCode asks a SOAP web service on a background thread. It stores the product it gets
 * back, or a new one holding only the barcode, through GoodDataHandle, appends it to goodData and
 * sets goodClass before opening the detail screen. goodClass is set just before each start of the
 * detail screen, and its Intent carries no extras.
 */
package com.dalbetix.jiayinprint.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.InputStream;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MyGoodCaptureActivity extends AppCompatActivity {
    /**
     * Each stored code is trimmed before comparing, but the scanned text is not, so stored codes
     * with extra spaces still match while a scanned code with spaces never does; break keeps the
     * first match.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            try{
                boolean isaddgood = false;
                for (int i = 0; i < ConstantClass.goodData.size(); i++) {
                    if (ConstantClass.goodData.get(i).getgoodCode().trim().equals(result)) {
                        ConstantClass.goodClass = ConstantClass.goodData.get(i);
                        isaddgood = true;
                        break;
                    }
                }
                // On a hit the detail screen opens over this one, which stays open, unlike on the
                // gallery path.
                if (isaddgood) {
                    Intent mainIntent = new Intent(MyGoodCaptureActivity.this, PrintGoodDetailActivity.class);
                    MyGoodCaptureActivity.this.startActivity(mainIntent);
                }else{
                    // On a miss the lookup runs on its own thread and this callback returns at
                    // once.
                    getGoodInfoByCode(result);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            resetFrame("识别条码或二维码数据失败!");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.my_capture);
            CaptureFragment captureFragment = new CaptureFragment();
            captureFragment.setAnalyzeCallback(analyzeCallback);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
            ((TextView) findViewById(R.id.texttishi_textview)).setText("请扫码商品条码");
            findViewById(R.id.xiangcheng_textview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system picker for any image type with request code 1; the chosen
                    // picture comes back through onActivityResult.
                    Intent innerIntent = new Intent();
                    innerIntent.setType("image/*");
                    innerIntent.setAction(Intent.ACTION_GET_CONTENT);
                    MyGoodCaptureActivity.this.startActivityForResult(innerIntent, 1);
                }
            });
            findViewById(R.id.btBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        finish();
                    }catch (Exception e){}
                }
            });
        }catch(Exception e){
        }
    }

    // 相册选择回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so every returned result is handed on.
        try{
            handleAlbumPic(data);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void handleAlbumPic(final Intent data) {
        // The dialog is shown before data is read, so a null data throws inside the try below,
        // which dismisses the dialog and restarts scanning with a message.
        final ProgressDialog mypDialog = new ProgressDialog(MyGoodCaptureActivity.this);
        mypDialog.setMessage("图片识别中...");
        mypDialog.setCancelable(false);
        mypDialog.setCanceledOnTouchOutside(false);
        mypDialog.show();
        //显示
        try{
            String code = scanningImage(data.getData());
            // An empty string is how scanningImage reports every failure.
            if (code != null && !code.equals("")) {
                boolean isaddgood = false;
                // Same first-match search as the camera callback, with trimmed stored codes.
                for (int i = 0; i < ConstantClass.goodData.size(); i++) {
                    if (ConstantClass.goodData.get(i).getgoodCode().trim().equals(code)) {
                        ConstantClass.goodClass = ConstantClass.goodData.get(i);
                        isaddgood = true;
                        break;
                    }
                }
                if (isaddgood){
                    Intent mainIntent = new Intent(MyGoodCaptureActivity.this, PrintGoodDetailActivity.class);
                    MyGoodCaptureActivity.this.startActivity(mainIntent);
                    finish();
                }else{
                    // getGoodInfoByCode returns once its thread starts, so this screen is
                    // dismissed and finished while the lookup and the later start of the detail
                    // screen continue on that thread.
                    getGoodInfoByCode(code);
                }
                mypDialog.dismiss();
                finish();
            }else{
                mypDialog.dismiss();
                resetFrame("识别图片二维码失败!");
            }
        }catch(Exception e){
            mypDialog.dismiss();
            e.printStackTrace();
            resetFrame("识别图片二维码失败!");
        }
    }

    /**
     * 扫描二维码图片的方法
     */
    private String scanningImage(Uri uri) {
        if(uri == null) {
            return "";
        }
        // Character set hint ZXing uses when turning the found code's bytes into text.
        HashMap<DecodeHintType, String> hints = new HashMap<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码
        String resultString = "";
        try(InputStream inputStream = this.getContentResolver().openInputStream(uri)){//这里要在try里面执行
            // decodeStream returns null for data it cannot read, so getWidth then throws and the
            // result stays empty; try-with-resources closes the stream on every path.
            Bitmap scanBitmap = BitmapFactory.decodeStream(inputStream);
            int width = scanBitmap.getWidth();
            int height = scanBitmap.getHeight();
            // One int per pixel: a 4000 x 3000 photo needs 12,000,000 ints, about 48 MB, which is
            // why OutOfMemoryError is caught too.
            int[] pixels = new int[width * height];
            scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            //新建一个RGBLuminanceSource对象
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            //将图片转换成二进制图片
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader multiFormatReader = new MultiFormatReader();
            Result rawResult = multiFormatReader.decode(binaryBitmap, hints);//解码
            resultString = rawResult.getText();
        }catch(Exception | OutOfMemoryError e){
            e.printStackTrace();
        }
        return resultString;
    }

    /**
     * 按条码查询商品信息，查不到时新建只有条码的商品
     */
    private void getGoodInfoByCode(final String barCode) {
        // The web service call blocks on the network, so it runs on a new Thread; each later step,
        // including the database write and the activity start, also runs on that thread.
        new Thread() {
            @Override
            public void run() {
                try{
                    String str=FindGoodsByCode(barCode);
                    // A null reply (any failure in FindGoodsByCode), an empty reply or the text 0
                    // all count as not found and lead to a good with only the barcode.
                    if (str!=null&&!str.equals("")&&!str.equals("0")){
                        // The reply is one comma-separated line read by position: name, code,
                        // price, brandSpell, supplier, standard, packages, address. A reply with
                        // only 7 parts throws at fields[7] and the catch falls back to
                        // setNewGoodData; a comma inside a value shifts every later field.
                        String[] fields=str.split(",");
                        GoodClass gc=new GoodClass();
                        gc.setgoodName(fields[0]);
                        // The code is taken from the reply, not from barCode, so the stored code
                        // is whatever the service sent back.
                        gc.setgoodCode(fields[1]);
                        gc.setPrice(fields[2]);
                        gc.setbrandSpell(fields[3]);
                        gc.setsupplier(fields[4]);
                        gc.setgoodstandard(fields[5]);
                        gc.setpackages(fields[6]);
                        gc.setgoodaddress(fields[7]);
                        // A good from the service starts with a print total of 0.
                        gc.setgoodprinterTotal(0);
                        // Stored in the database first, then appended to goodData and made
                        // current, the same order as setNewGoodData.
                        new GoodDataHandle(MyGoodCaptureActivity.this,false).addNewData(gc);
                        ConstantClass.goodData.add(gc);

                        ConstantClass.goodClass = gc;
                        //跳转到打印明细
                        Intent detailIntent = new Intent(MyGoodCaptureActivity.this, PrintGoodDetailActivity.class);
                        MyGoodCaptureActivity.this.startActivity(detailIntent);
                    }else{
                        setNewGoodData(barCode);
                    }
                }catch(Exception e){
                    // Any exception while parsing or storing above also falls back to a good with
                    // only the barcode.
                    setNewGoodData(barCode);
                }
            }
        }.start();
    }

    /**
     * Calls the GetGoodsbycode operation with one property named code in a SOAP 1.0 envelope in
     * .NET style and returns the first property of the response body as text. Any exception, such
     * as a network failure or a body that is not a SoapObject, is logged and becomes null.
     */
    private String FindGoodsByCode(String bacode) {
        try {
            // 定义要调用的方法名称
            String methodName = "GetGoodsbycode";
            SoapObject soapObject = new SoapObject("http://tempuri.org/", methodName);
            soapObject.addProperty("code", bacode);
            SoapSerializationEnvelope envelopet = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            envelopet.bodyOut = soapObject;
            envelopet.dotNet = true;
            envelopet.setOutputSoapObject(soapObject);
            HttpTransportSE transport = new HttpTransportSE("http://www.goodsservice.example/WebService.asmx");
            String soapAction = "http://tempuri.org/GetGoodsbycode";
            transport.call(soapAction, envelopet);
            SoapObject result = (SoapObject) envelopet.bodyIn;
            return result.getProperty(0).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs its work on the UI thread because setNewGoodData reaches it from the lookup thread; the
     * fresh fragment restarts camera scanning.
     */
    private void resetFrame(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    CaptureFragment captureFragment = new CaptureFragment();
                    captureFragment.setAnalyzeCallback(analyzeCallback);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
                    Toast.makeText(MyGoodCaptureActivity.this,message,Toast.LENGTH_LONG).show();
                }catch(Exception e){}
            }
        });
    }

    /**
     * Creates a good with only its code set and stores it in the database, goodData and goodClass
     * in that order. On an exception nothing opens; scanning restarts with a message.
     */
    private void setNewGoodData(String barCode){
        // Runs on the lookup thread, so the database write and the activity start happen off the
        // UI thread; only the failure path goes back to the UI thread through resetFrame.
        try{
            GoodClass gc=new GoodClass();
            // Every field except the code keeps the value a new GoodClass starts with.
            gc.setgoodCode(barCode);
            new GoodDataHandle(MyGoodCaptureActivity.this,false).addNewData(gc);
            ConstantClass.goodData.add(gc);
            ConstantClass.goodClass = gc;
            //跳转到打印明细
            Intent detailIntent = new Intent(MyGoodCaptureActivity.this, PrintGoodDetailActivity.class);
            MyGoodCaptureActivity.this.startActivity(detailIntent);
        }catch (Exception e){
            resetFrame("添加商品失败!");
        }
    }
}
