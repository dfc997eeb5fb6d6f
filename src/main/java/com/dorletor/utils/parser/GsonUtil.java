package com.dorletor.utils.parser;

import com.google.gson.Gson;

/**
 * 类说明：Gson解析，JSON有误时抛出异常
 */
public class GsonUtil {

    public static <T> T getObjectException(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
