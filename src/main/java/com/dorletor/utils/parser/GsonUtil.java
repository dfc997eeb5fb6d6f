/*
 * Parses JSON into cls with a new Gson each call; malformed text throws JsonSyntaxException.
 */
package com.dorletor.utils.parser;

import com.google.gson.Gson;

public class GsonUtil {

    public static <T> T getObjectException(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
