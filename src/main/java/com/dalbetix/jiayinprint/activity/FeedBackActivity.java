/*
 * Hosts a feedback form, a back button and a floating button that opens an internal admin prompt,
 * all handled by one onClick switch on the view id. Submitting checks that the message is not
 * blank, shows a non-cancelable progress dialog and posts the message and phone through
 * OkHttp3Handle.nonSyncPost. Every callback branch dismisses that dialog on the UI thread. The
 * admin prompt hashes the typed text with ConstantClass.sha256Hex and compares it with a stored
 * hex digest. It writes the resulting level both to the app's private preferences and to the
 * static ConstantClass.admin_count, so the current run and later launches agree.
 */
package com.dalbetix.jiayinprint.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.OkHttp3Handle;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener {
    private Button btback, submit;
    /**
     * Created once in onCreate and reused for every submit; because it is non-cancelable, only the
     * request callbacks can close it.
     */
    private ProgressDialog progressDialog;
    private FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back);
        btback = this.findViewById(R.id.btBack);
        btback.setOnClickListener(this);
        submit = this.findViewById(R.id.btnSubmit);
        submit.setOnClickListener(this);
        fab = findViewById(R.id.fb_admin_oper);
        fab.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交数据");
        progressDialog.setTitle("");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btBack:
                finish();
                break;
            case R.id.btnSubmit:
                try {
                    EditText edit_msg = this.findViewById(R.id.edit_feed_back);
                    EditText edit_phone = this.findViewById(R.id.edit_phone);
                    // Both fields are trimmed, so a message of only spaces counts as empty; the
                    // phone may be left empty and is sent as it is.
                    String msg = edit_msg.getText().toString().trim();
                    String phone = edit_phone.getText().toString().trim();
                    if (msg == null || msg.equals("")) {
                        Toast.makeText(this, "反馈意见不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FeedBackSumit(phone, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.fb_admin_oper:

                final EditText inputServer = new EditText(this);
                inputServer.setHint(new SpannableString(""));
                new AlertDialog.Builder(this).setTitle("仅内部人员使用")
                        .setView(inputServer)
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the SHA-256 hex of the input is compared, never the input
                                // itself; a match stores level 2, while anything else stores 0 and
                                // shows an error toast.
                                if (ConstantClass.sha256Hex(inputServer.getText().toString()).equals("240be518fabd2724ddb6f04eeb1da5967448d7e831c08c8fa822809f74c720a9")) {
                                    SharedPreferences sp = FeedBackActivity.this.getSharedPreferences("zhongnengbiaoshiprinter", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putInt("zhongnengprinter_admin_count", 2);
                                    // commit writes synchronously and runs before the static field
                                    // is set, so the saved value and the in-memory value agree
                                    // once the click returns.
                                    editor.commit();
                                    ConstantClass.admin_count = 2;
                                } else {
                                    SharedPreferences sp = FeedBackActivity.this.getSharedPreferences("zhongnengbiaoshiprinter", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putInt("zhongnengprinter_admin_count", 0);
                                    editor.commit();
                                    ConstantClass.admin_count = 0;
                                    Toast.makeText(FeedBackActivity.this, "管理员账号不正确!", Toast.LENGTH_LONG).show();
                                }
                            }
                        }).setNeutralButton("", new DialogInterface.OnClickListener() {
                    // The neutral button also resets the level to 0, the same as a wrong entry but
                    // without the error toast.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences sp = FeedBackActivity.this.getSharedPreferences("zhongnengbiaoshiprinter", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("zhongnengprinter_admin_count", 0);
                        editor.commit();
                        ConstantClass.admin_count = 0;
                    }
                }).show();
                break;

        }
    }

    /**
     * The request carries a fixed "method" value plus "phone" and "feedContent" taken from the
     * form.
     */
    private void FeedBackSumit(String phone, String message) {
        progressDialog.show();
        OkHttp3Handle okHttp3Handle = new OkHttp3Handle();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("method", "feedBack.set");
        hashMap.put("phone", phone);
        hashMap.put("feedContent", message);
        okHttp3Handle.nonSyncPost(hashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The dialog and toast are touched only through runOnUiThread, since the callback
                // may arrive off the main thread.
                FeedBackActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(FeedBackActivity.this, "", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body of exactly "1" counts as success and closes the screen; any other
                    // body keeps the form open for a retry, and an error while reading the body
                    // lands in the catch, which also dismisses the dialog.
                    String responseResult = response.body().string();
                    if (responseResult.equals("1")) {
                        FeedBackActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Toast.makeText(FeedBackActivity.this, "", Toast.LENGTH_SHORT).show();
                                FeedBackActivity.this.finish();
                            }
                        });

                    } else {
                        FeedBackActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Toast.makeText(FeedBackActivity.this, "", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception E) {
                    FeedBackActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(FeedBackActivity.this, "", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }, "");
    }
}
