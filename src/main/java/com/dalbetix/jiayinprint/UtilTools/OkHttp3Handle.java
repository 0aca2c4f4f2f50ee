package com.dalbetix.jiayinprint.UtilTools;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Asynchronous POSTs to the WxHander.ashx handler. Both callbacks run on OkHttp's worker threads, never on
 * the UI thread, so callers post view work back with runOnUiThread. A request that cannot be built (a blank
 * or malformed url) is reported through callback.onFailure, with a null Call, on the same worker threads
 * instead of being thrown into the caller; OkHttp itself reports a missing file through onFailure.
 */
public class OkHttp3Handle {
    // One client for the whole app, so every request shares its connection pool and dispatcher threads.
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    public OkHttp3Handle() {
    }

    /**
     * 异步表单提交：params 的每一项作为一个表单字段，null 值按空串发送
     */
    public void nonSyncPost(HashMap<String, String> params, Callback callback, String url) {
        try {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            Request request = new Request.Builder().url(url).post(builder.build()).build();
            okHttpClient.newCall(request).enqueue(callback);
        } catch (Exception e) {
            failLater(callback, e);
        }
    }

    /**
     * 异步上传文件：params 的每一项作为一个表单字段，filePath 的文件作为字段 "file"
     */
    public void nonSyncPostUploadFile(HashMap<String, String> params, Callback callback, String url, String filePath) {
        try {
            File file = new File(filePath);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            Request request = new Request.Builder().url(url).post(builder.build()).build();
            okHttpClient.newCall(request).enqueue(callback);
        } catch (Exception e) {
            failLater(callback, e);
        }
    }

    // The failure goes through OkHttp's own dispatcher threads, like a failed call would.
    private void failLater(final Callback callback, final Exception e) {
        final IOException ioException = e instanceof IOException ? (IOException) e : new IOException(e);
        okHttpClient.dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(null, ioException);
            }
        });
    }
}
