/*
 * Result handler for OkHttpUtils, called on the main thread with a body or an error.
 */
package com.dorletor.utils.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onResponse(String response);

    public abstract void onError(Call call, Exception e);
}
