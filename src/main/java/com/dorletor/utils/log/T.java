package com.dorletor.utils.log;

import android.content.Intent;
import android.widget.Toast;

import com.dorletor.ArtJsj;

/**<br/>
 * <center>********************</center><br/> 
 * 类说明：Toast<br/> 
 * **/
public class T {
    /**
     * Holds the most recent toast, which is replaced on every show call.
     */
    static Toast toast;

    /**
     * Shows only while ArtJsj.tIsDebug is set. After showing, it broadcasts "com.dorletor.toast"
     * with the text in the "text" extra.
     */
    public static void showL(String text) {
        if (ArtJsj.tIsDebug) {
            if (text != null) {
                toast = Toast.makeText(ArtJsj.context,
                        text, Toast.LENGTH_LONG);
                toast.show();
                Intent intent = new Intent();
                intent.putExtra("text", text);
                intent.setAction("com.dorletor.toast");
                ArtJsj.context.sendBroadcast(intent);
            }
        }
    }

    public static void showS(String text) {
        if (ArtJsj.tIsDebug) {
            if (text != null) {
                toast = Toast.makeText(ArtJsj.context,
                        text, Toast.LENGTH_SHORT);
                toast.show();
                Intent intent = new Intent();
                intent.putExtra("text", text);
                intent.setAction("com.dorletor.toast");
                ArtJsj.context.sendBroadcast(intent);
            }
        }
    }


    /**
     * Returns null until a toast has been shown.
     */
    public static Toast getToast() {
        if (toast != null)
            return toast;
        else
            return null;
    }
}
