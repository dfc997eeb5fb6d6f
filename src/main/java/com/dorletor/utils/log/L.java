/*
 * Static logging helpers over android.util.Log. The four level methods and eSendBroadcast are
 * gated by Config.lIsDebug and fall back to a shared tag when the caller gives none. eAll instead
 * splits long text into chunks and is not gated by that flag. eSendBroadcast also pushes each
 * message, through Config.context, to any receiver listening for its action.
 */
package com.dorletor.utils.log;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dorletor.Config;

/**
 * <center>********************</center><br/>
 * 类说明：LOG消息输出<br/>
 */
public class L {

    /**
     * Tag used when the caller passes a null or empty tag, since TextUtils.isEmpty treats both
     * alike.
     */
    private static final String utilTag = "K L X A I R";

    /**
     * Writes only while Config.lIsDebug is set. A null message is dropped. The same rule holds for
     * i, w and e.
     */
    public static void d(String tag, String message) {
        if (Config.lIsDebug) {
            if (TextUtils.isEmpty(tag)) {
                if (message != null) {
                    Log.d(utilTag, message);
                }
            } else {
                if (message != null) {
                    Log.d(tag, message);
                }
            }
        }
    }

    public static void i(String tag, String message) {
        if (Config.lIsDebug) {
            if (TextUtils.isEmpty(tag)) {
                if (message != null) {
                    Log.i(utilTag, message);
                }
            } else {
                if (message != null) {
                    Log.i(tag, message);
                }
            }
        }
    }

    public static void w(String tag, String message) {
        if (Config.lIsDebug) {
            if (TextUtils.isEmpty(tag)) {
                if (message != null) {
                    Log.w(utilTag, message);
                }
            } else {
                if (message != null) {
                    Log.w(tag, message);
                }
            }
        }
    }

    public static void e(String tag, String message) {
        if (Config.lIsDebug) {
            if (TextUtils.isEmpty(tag)) {
                if (message != null) {
                    Log.e(utilTag, message);
                }
            } else {
                if (message != null) {
                    Log.e(tag, message);
                }
            }
        }
    }

    /**
     * 分段打印超长log日志
     */
    public static void eAll(String tag, String message) {
        // Unlike the other methods, eAll ignores Config.lIsDebug, and a null or empty tag stops it
        // instead of falling back to utilTag.
        if (tag == null || tag.length() == 0
                || message == null || message.length() == 0)
            return;

        // Chunk length in chars, 3072; a 7000-char message logs as 3072, 3072, then the 856-char
        // remainder printed after the loop.
        int segmentSize = 3 * 1024;
        if (message.length() <= segmentSize) {
            Log.e(tag, message);
        } else {
            // Each pass logs the head and keeps the tail, so the loop leaves at most segmentSize
            // chars; a message of exactly 6144 chars ends with a full final chunk, not an empty
            // one.
            while (message.length() > segmentSize) {
                String logContent = message.substring(0, segmentSize);
                message = message.substring(segmentSize);
                Log.e(tag, logContent);
            }
            Log.e(tag, message);
        }
    }

    /**
     * Logs like e(), then broadcasts action "com.dorletor.log" with the message in the "text" extra.
     * It needs Config.context to be set.
     */
    public static void eSendBroadcast(String tag, String message) {
        if (Config.lIsDebug) {
            if (TextUtils.isEmpty(tag)) {
                if (message != null) {
                    Log.e(utilTag, message);
                    // The intent carries only the action and the text extra, with no target
                    // component set.
                    Intent intent = new Intent();
                    intent.putExtra("text", message);
                    intent.setAction("com.dorletor.log");
                    Config.context.sendBroadcast(intent);
                }
            } else {
                if (message != null) {
                    Log.e(tag, message);
                    Intent intent = new Intent();
                    intent.putExtra("text", message);
                    intent.setAction("com.dorletor.log");
                    Config.context.sendBroadcast(intent);
                }
            }
        }
    }


}
