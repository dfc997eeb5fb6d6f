/*
 * Shows debug Snackbars, gated by Config.sIsDebug, in long or short form, with or without an
 * action button. Each method builds, configures and shows the Snackbar in one chain inside a try
 * block. As a result, a failure from Snackbar.make, such as when no suitable parent is found above
 * the view, is logged with L.e instead of being thrown to the caller.
 */
package com.dorletor.utils.log;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.dorletor.Config;

/**<br/>
 * <center>********************</center><br/>
 * 类说明：SnackBar.make的工具<br/>
 ***/
public class S {

    /**
     * Shows only while Config.sIsDebug is set. A null view or text shows nothing.
     */
    public static void showL(View v, String text) {
        try {
            if (Config.sIsDebug) {
                if (text != null) {
                    if (v != null) {
                        Snackbar.make(v, text, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // L.e writes only while Config.lIsDebug is set, so with that flag off the exception is
            // dropped silently.
            L.e("S.showL()方法异常", "异常原因：" + e.getMessage());
        }

    }

    public static void showS(View v, String text) {
        try {
            if (Config.sIsDebug) {
                if (text != null) {
                    if (v != null) {
                        Snackbar.make(v, text, Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            L.e("S.showL()方法异常", "异常原因：" + e.getMessage());
        }

    }

    /**
     * The action variants also need a non-null actionText; when it is null nothing is shown at
     * all, not even the text.
     */
    public static void showL(View v, String text, String actionText, View.OnClickListener onClickListener) {
        try {
            if (Config.sIsDebug) {
                if (text != null) {
                    if (actionText != null) {
                        if (v != null) {
                            Snackbar.make(v, text, Snackbar.LENGTH_LONG)
                                    .setAction(actionText, onClickListener)
                                    .show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            L.e("S.showL()方法异常", "异常原因：" + e.getMessage());
        }

    }

    /**
     * Same as the four-argument showL, but with Snackbar.LENGTH_SHORT.
     */
    public static void showS(View v, String text, String actionText, View.OnClickListener onClickListener) {
        try {
            if (Config.sIsDebug) {
                if (text != null) {
                    if (actionText != null) {
                        if (v != null) {
                            Snackbar.make(v, text, Snackbar.LENGTH_SHORT)
                                    .setAction(actionText, onClickListener)
                                    .show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            L.e("S.showL()方法异常", "异常原因：" + e.getMessage());
        }
    }
}
