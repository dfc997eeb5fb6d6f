package com.dorletor;

import android.content.Context;

/**
 * 类说明：库的全局设置，context 由应用启动时设置
 */
public class ArtJsj {

    public static Context context;

    public static boolean lIsDebug = true;

    public static boolean sIsDebug = true;

    public static boolean tIsDebug = true;
}
