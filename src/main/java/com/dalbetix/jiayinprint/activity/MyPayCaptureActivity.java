/*
 * Scans a payment code, either live through the camera fragment or from a gallery image, stores it
 * and opens the payment detail screen. Both paths end the same way: the decoded text replaces
 * ConstantClass.PayCode, and it is written to private preferences only when it differs. Then
 * PrintPayDetailActivity is started and this screen finishes. A failed decode on either path goes
 * through resetFrame, which puts a fresh capture fragment in the container and shows the reason as
 * a toast.
 */
package com.dalbetix.jiayinprint.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class MyPayCaptureActivity extends AppCompatActivity {

    /**
     * Every CaptureFragment this screen creates gets this callback, so a rescan after resetFrame
     * reports to the same handlers.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            try {
                // Comparing against the trimmed text skips the preferences write when the same
                // code is scanned again, and whitespace around the scanned text neither counts as
                // a change nor gets stored.
                if(!ConstantClass.PayCode.equals(result.trim())){
                    ConstantClass.PayCode = result.trim();
                    SharedPreferences sp_history = getSharedPreferences("zhongnengbiaoshiprinter", MODE_PRIVATE);
                    // commit() below writes synchronously, so the value is stored before this
                    // screen starts the next one and finishes.
                    SharedPreferences.Editor editor = sp_history.edit();
                    //步骤2：存入
                    editor.putString("zhongnengprinter_paycode", ConstantClass.PayCode);
                    //步骤3：提交
                    editor.commit();
                }
                Intent intent = new Intent(MyPayCaptureActivity.this, PrintPayDetailActivity.class);
                startActivity(intent);

                // Finishing removes the scanner from the back stack, so leaving the detail screen
                // does not return to the camera.
                MyPayCaptureActivity.this.finish();
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }

        public void onAnalyzeFailed() {
            // A failed decode restarts scanning instead of closing the screen.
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
            // resetFrame repeats this same replace transaction to restart the camera after a
            // failure.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();

            TextView texttishitextview =  findViewById(R.id.texttishi_textview);
            texttishitextview.setText("请扫码付款码");

            TextView xiangcheng_textview = findViewById(R.id.xiangcheng_textview);
            xiangcheng_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // onActivityResult checks neither this request code 1 nor the result code, so
                    // every returned Intent is handled as a picked image.
                    startActivityForResult(intent, 1);
                }
            });

            Button btBack = findViewById(R.id.btBack);
            btBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        MyPayCaptureActivity.this.finish();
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
            // dialog is shown, and the exception is only printed.
            handleAlbumPic(data);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }



    /**
     * Decodes the picked image on the UI thread behind a progress dialog that cannot be dismissed
     * by the user, then follows the same store-and-open path as the camera callback; each of the
     * three exits dismisses the dialog.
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

                // Unlike the camera path, the picked image's text is compared and stored without
                // trimming.
                if(!ConstantClass.PayCode.equals(content)){
                    ConstantClass.PayCode = content;
                    SharedPreferences sp_history = getSharedPreferences("zhongnengbiaoshiprinter", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp_history.edit();
                    //步骤2：存入
                    editor.putString("zhongnengprinter_paycode", ConstantClass.PayCode);
                    //步骤3：提交
                    editor.commit();
                }
                Intent intent = new Intent(MyPayCaptureActivity.this, PrintPayDetailActivity.class);
                startActivity(intent);
                dialog.dismiss();
                MyPayCaptureActivity.this.finish();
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
     * Posts to the UI thread, so callers on any thread can use it. Replacing the fragment with a
     * new one makes the camera scan again.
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

                    Toast.makeText(MyPayCaptureActivity.this, msg, Toast.LENGTH_LONG).show();

                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });

    }



}
