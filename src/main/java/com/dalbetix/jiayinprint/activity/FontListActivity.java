/*
 * Shows the fonts the server offers and lets each row be downloaded into the fonts folder under
 * ConstantClass.ROOT_PATH or deleted from it. onCreate builds the adapter over fontItemList and a
 * spinner dialog, then calls initFontItemListData, which posts a fontList.get request. Its
 * callback derives each item's fileName, marks items already on disk, and appends them to
 * fontItemList on the UI thread. A row click either runs downloadFont or deletes the local file,
 * and both paths end with notifyDataSetChanged, so each row's label follows fontDownName.
 */
package com.dalbetix.jiayinprint.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.DataItem.FontItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.JsonConvert;
import com.dalbetix.jiayinprint.UtilTools.OkHttp3Handle;
import com.dalbetix.jiayinprint.UtilTools.RPbFontListClass;
import com.dalbetix.jiayinprint.adapter.FontListAdapter;
import com.dalbetix.jiayinprint.databinding.FontListBinding;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FontListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Inflated in onCreate; it supplies the back button and the fontList view that hosts the
     * adapter.
     */
    private FontListBinding fontListBinding;

    /**
     * The one list instance handed to the adapter; it is only appended to or edited in place, so
     * the adapter sees changes without being rebuilt.
     */
    private ArrayList<FontItem> fontItemList;

    private FontListAdapter fontListAdapter;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            fontListBinding = FontListBinding.inflate(getLayoutInflater());
            setContentView(fontListBinding.getRoot());
            fontListBinding.btBack.setOnClickListener(this::onClick);
            fontItemList = new ArrayList<>();
            // The click position indexes fontItemList. A label of "下载" means the font is not on
            // disk and starts a download; any other label deletes the file at localPath and puts
            // the label back to "下载".
            fontListAdapter = new FontListAdapter(FontListActivity.this, fontItemList, new FontListAdapter.FontListClick() {
                @Override
                public void click(int position) {
                    try {
                        if (fontItemList.get(position).fontDownName.equals("下载")) {
                            downloadFont(position);
                        } else {
                            File flo = new File(fontItemList.get(position).localPath);
                            flo.delete();
                            fontItemList.get(position).fontDownName = "下载";
                            fontListAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            fontListBinding.fontList.setAdapter(fontListAdapter);

            // Back presses and outside touches cannot close this spinner, so only the load
            // callbacks in initFontItemListData dismiss it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在加载数据");
            progressDialog.setTitle("字体设置");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            // Must run after progressDialog is built, because initFontItemListData calls show on
            // it first.
            initFontItemListData(fontItemList);
        } catch (Exception et) {
            et.printStackTrace();
        }
    }

    /**
     * Streams the font into ROOT_PATH/fonts/<fileName> on a worker thread. The row switches to
     * "删除" and localPath is set only after the loop ends, and only when the server answered 200.
     */
    public void downloadFont(int position) {
        // Each download gets its own horizontal dialog; its maximum is set from the content length
        // only once a 200 answer arrives.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.show();
        FontItem fontItem = fontItemList.get(position);
        // Same folder that initFontItemListData scans; it is created if missing so
        // FileOutputStream can open the target file.
        String fontDirString = ConstantClass.ROOT_PATH + "/fonts";
        File fontDir = new File(fontDirString);
        if (!fontDir.exists())
            fontDir.mkdirs();
        // fileName was set in onResponse from the last segment of the server path, so a download
        // lands under the name the scan later matches.
        File fontfile = new File(fontDirString, fontItem.fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL("https://print-service.example:8088" + fontItem.path);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(10000);
                    connection.connect();
                    // Only a 200 answer writes the file, so only then is the row marked saved.
                    final boolean saved = connection.getResponseCode() == 200;
                    if (saved) {
                        dialog.setMax(connection.getContentLength());
                        try (InputStream is = connection.getInputStream();
                             FileOutputStream fos = new FileOutputStream(fontfile)) {
                            // Copies in 1024-byte chunks and advances the bar by the bytes
                            // actually read, e.g. a 3000-byte file moves by 1024, 1024, then 952.
                            byte[] buf = new byte[1024];
                            int len = 0;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                dialog.incrementProgressBy(len);
                            }
                        }
                    }
                    connection.disconnect();
                    // Label and localPath change on the UI thread; on a non-200 answer the dialog
                    // is still dismissed and the row keeps "下载".
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            if (saved) {
                                fontItem.fontDownName = "删除";
                                fontItem.localPath = fontfile.getAbsolutePath();//记录本地存储路径
                            }
                            fontListAdapter.notifyDataSetChanged();

                        }
                    });
                } catch (Exception et) {
                    et.printStackTrace();
                    // A failed connection or read leaves no partial file behind.
                    fontfile.delete();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(FontListActivity.this, "服务器繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * The parameter shadows the field, so the callback appends to the list passed in; from
     * onCreate that is the adapter's own list.
     */
    public void initFontItemListData(ArrayList<FontItem> fontItemList) {
        progressDialog.show();
        OkHttp3Handle okHttp3Handle = new OkHttp3Handle();
        HashMap<String, String> par = new HashMap<>();
        // The single form parameter picks the server method; the handler address is the last
        // argument to nonSyncPost.
        par.put("method", "fontList.get");

        okHttp3Handle.nonSyncPost(par, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls this on its own thread, which has no Looper, so the toast and the
                // dismiss run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FontListActivity.this, "服务器繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once as a string and then closed; its JSON data list holds
                    // the FontItems shown in the list.
                    RPbFontListClass rpflc = JsonConvert.fromJson(response.body().string(), RPbFontListClass.class);
                    response.body().close();
                    for (int i = 0; i < rpflc.data.size(); i++) {
                        // fileName is the text after the last '/', e.g. "/fonts/abc.ttf" gives
                        // "abc.ttf"; a path without '/' is kept whole, since lastIndexOf returns
                        // -1.
                        rpflc.data.get(i).fileName = rpflc.data.get(i).path.substring(rpflc.data.get(i).path.lastIndexOf("/") + 1);
                        rpflc.data.get(i).fontDownName = "下载";
                    }
                    String fontDirString = ConstantClass.ROOT_PATH + "/fonts";
                    File fontDir = new File(fontDirString);
                    if (!fontDir.exists())
                        fontDir.mkdirs();
                    // Only .ttf and .otf names pass, in any letter case; listFiles can return null
                    // when the folder cannot be read, hence the null check below.
                    File[] fontFiles = fontDir.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            return (pathname.getName().toLowerCase(Locale.CHINA).endsWith(".ttf") || pathname.getName().toLowerCase(Locale.CHINA).endsWith(".otf"));
                        }
                    });
                    if (fontFiles != null) {
                        // Each server item takes the first on-disk file with the same name and is
                        // marked "删除"; items with no match stay "下载".
                        for (int i = 0; i < rpflc.data.size(); i++) {
                            for (int ii = 0; ii < fontFiles.length; ii++) {
                                // The file name must equal fileName, so a name contained in
                                // another file's name does not match the wrong file.
                                if (fontFiles[ii].getName().equals(rpflc.data.get(i).fileName)) {
                                    rpflc.data.get(i).localPath = fontFiles[ii].getAbsolutePath();
                                    rpflc.data.get(i).fontDownName = "删除";
                                    break;
                                }
                            }
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter's list is changed only here, on the UI thread.
                            fontItemList.addAll(rpflc.data);
                            fontListAdapter.notifyDataSetChanged();
                            progressDialog.dismiss();
                        }
                    });
                } catch (Exception et) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(FontListActivity.this, "服务器繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    });
                }

            }
        }, "https://print-service.example:8088/WxHander.ashx");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btBack) {
            finish();
        }
    }
}
