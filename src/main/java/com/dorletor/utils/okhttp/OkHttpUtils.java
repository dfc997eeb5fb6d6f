/*
 * Minimal GET builder over one shared OkHttpClient: url sets the target, build returns the same
 * object, and execute enqueues the call asynchronously. The StringCallback always runs on the main
 * thread and gets either the body of a successful response or an exception for a network failure,
 * a non-2xx status or a body read error.
 */
package com.dorletor.utils.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.dorletor.utils.okhttp.callback.StringCallback;
import com.dorletor.utils.okhttp.utils.L;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类说明：GET请求，OkHttpUtils.get().url(url).build().execute(callback)
 */
public class OkHttpUtils {

    /**
     * Shared by every request so connections and threads are pooled.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private String url;

    public static OkHttpUtils get() {
        return new OkHttpUtils();
    }

    public OkHttpUtils url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpUtils build() {
        return this;
    }

    public void execute(final StringCallback callback) {
        // A main-looper Handler carries results off OkHttp's worker thread so callbacks may touch
        // views.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                L.e("请求失败：" + e.getMessage());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status such as 404 becomes an IOException and reaches onError
                        // the same way a network failure does.
                        throw new IOException("request failed, code is : " + response.code());
                    }
                    // The body is read to a string on the worker thread before posting, since it
                    // cannot be read after the response is closed below.
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    // Closing in finally releases the connection on both the success path and the
                    // error path.
                    response.close();
                }
            }
        });
    }
}
