/*
 * Process-wide mutable state: a shared Context and three debug switches, all on by default.
 */
package com.dorletor;

import android.content.Context;

public class Config {

    public static Context context;

    public static boolean lIsDebug = true;

    public static boolean sIsDebug = true;

    public static boolean tIsDebug = true;
}
