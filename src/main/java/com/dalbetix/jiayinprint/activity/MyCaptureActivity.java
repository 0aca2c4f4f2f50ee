/*
 * Reads a barcode or QR code from the live camera or from a gallery picture and hands its text
 * back to the activity that started this one. Both paths put result_type 1 and result_string into
 * the result Intent with RESULT_OK and then finish, so the caller reads the same keys either way.
 * A failed camera read or an unreadable picture calls resetFrame, which swaps in a fresh
 * CaptureFragment so scanning starts again and shows a message. Gallery pictures are decoded with
 * ZXing by scanningImage on the thread that delivers the picker result.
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
import com.dalbetix.jiayinprint.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.InputStream;
import java.util.HashMap;

public class MyCaptureActivity extends AppCompatActivity {
    /**
     * Both CaptureFragment instances, the one from onCreate and the ones from resetFrame, get this
     * callback, so each camera session reports here.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            try{
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("result_type", 1);
                bundle.putString("result_string", result);
                intent.putExtras(bundle);
                // setResult comes before finish so that the result reaches the caller.
                setResult(RESULT_OK, intent);
                finish();
            }catch (Exception e){}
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
            // replace keeps a single fragment in the container, and resetFrame swaps into the same
            // container id.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
            ((TextView) findViewById(R.id.texttishi_textview)).setText("请扫码模板二维码");
            // Opens the system picker for any image type with request code 1, and the choice
            // arrives in onActivityResult.
            findViewById(R.id.xiangcheng_textview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        Intent innerIntent = new Intent();
                        innerIntent.setType("image/*");
                        innerIntent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(innerIntent, 1);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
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
        // Neither requestCode nor resultCode is checked, so every returned result goes to
        // handleAlbumPic; when data is null the call throws here, the exception is only logged and
        // the camera keeps running.
        super.onActivityResult(requestCode, resultCode, data);
        try{
            handleAlbumPic(data);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void handleAlbumPic(Intent data) {
        Uri uri = data.getData();
        // The user cannot cancel this dialog, so each exit path below dismisses it itself.
        final ProgressDialog mypDialog = new ProgressDialog(MyCaptureActivity.this);
        mypDialog.setMessage("图片识别中...");
        mypDialog.setCancelable(false);
        mypDialog.setCanceledOnTouchOutside(false);
        mypDialog.show();
        //显示
        try{
            String resultString = scanningImage(uri);
            // scanningImage reports every failure as an empty string, and null is checked as well.
            if (resultString == null||resultString.equals("")) {
                mypDialog.dismiss();
                resetFrame("识别图片二维码失败!");
                return;
            }
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", resultString);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
            // finish only schedules the close, so the dismiss after it still reaches the live
            // dialog.
            finish();
            mypDialog.dismiss();
            finish();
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
        // A null Uri gives the empty string, which handleAlbumPic treats as a failed read.
        if(uri == null) {
            return "";
        }
        String resultString = "";
        // openInputStream can throw, so it stays inside the try. decodeStream gives null for
        // unreadable data, and getWidth then throws. Both paths end with "" returned and the
        // stream closed.
        try(InputStream inputStream = this.getContentResolver().openInputStream(uri)){//这里要在try里面执行
            Bitmap scanBitmap = BitmapFactory.decodeStream(inputStream);
            int width = scanBitmap.getWidth();
            int height = scanBitmap.getHeight();
            // One int per pixel: a 4000 x 3000 photo needs 12,000,000 ints, about 48 MB, which can
            // exhaust memory, so OutOfMemoryError is caught below along with exceptions.
            int[] pixels = new int[width * height];
            scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // The ARGB pixels become luminance, HybridBinarizer turns them into black and white,
            // and MultiFormatReader tries each format it supports; when no code is found, decode
            // throws and the result stays empty.
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            HashMap<DecodeHintType, String> hints = new HashMap<>();
            // Character set hint ZXing uses when turning the found code's bytes into text.
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            resultString = result.getText();
        }catch(Exception | OutOfMemoryError e){
            e.printStackTrace();
        }
        return resultString;
    }

    /**
     * Posts the fragment swap and the Toast to the UI thread so that any thread may call it; the
     * new fragment restarts camera scanning after a failure.
     */
    private void resetFrame(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    CaptureFragment captureFragment = new CaptureFragment();
                    captureFragment.setAnalyzeCallback(analyzeCallback);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
                    Toast.makeText(MyCaptureActivity.this,message,Toast.LENGTH_LONG).show();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
