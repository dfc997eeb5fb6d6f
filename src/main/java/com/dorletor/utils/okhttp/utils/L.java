/*
 * Logs errors under the tag "OkHttp" only when the private debug flag is true; it starts false.
 */
package com.dorletor.utils.okhttp.utils;

import android.util.Log;

/**<br/>
 * <center>********************</center><br/>
 * 类说明：日志输出<br/> 
 * **/
public class L {

    private static boolean debug = false;

    public static void e(String msg) {
        if (debug) {
            Log.e("OkHttp", msg);
        }
    }
}
