package com.dorletor.utils.okhttp.callback;

import okhttp3.Call;

/**
 * 类说明：字符串回调，在主线程调用
 */
public abstract class StringCallback {

    public abstract void onResponse(String response);

    public abstract void onError(Call call, Exception e);
}
