/*
 * Shows debug Toasts through Config.context and echoes each text as a "com.dorletor.toast"
 * broadcast. The most recent Toast is kept so getToast can return it.
 */
package com.dorletor.utils.log;

import android.content.Intent;
import android.widget.Toast;

import com.dorletor.Config;

/**<br/>
 * <center>********************</center><br/> 
 * 类说明：Toast<br/> 
 * **/
public class T {
    /**
     * Replaced by each show call; stays null until a toast is first shown while tIsDebug is set.
     */
    static Toast toast;

    /**
     * Shows only while Config.tIsDebug is set. After showing, it broadcasts "com.dorletor.toast"
     * with the text in the "text" extra.
     */
    public static void showL(String text) {
        if (Config.tIsDebug) {
            if (text != null) {
                toast = Toast.makeText(Config.context,
                        text, Toast.LENGTH_LONG);
                toast.show();
                Intent intent = new Intent();
                intent.putExtra("text", text);
                intent.setAction("com.dorletor.toast");
                Config.context.sendBroadcast(intent);
            }
        }
    }

    public static void showS(String text) {
        if (Config.tIsDebug) {
            if (text != null) {
                toast = Toast.makeText(Config.context,
                        text, Toast.LENGTH_SHORT);
                toast.show();
                Intent intent = new Intent();
                intent.putExtra("text", text);
                intent.setAction("com.dorletor.toast");
                Config.context.sendBroadcast(intent);
            }
        }
    }


    /**
     * The result may be null, or a toast that has already finished showing.
     */
    public static Toast getToast() {
        return toast;
    }
}
