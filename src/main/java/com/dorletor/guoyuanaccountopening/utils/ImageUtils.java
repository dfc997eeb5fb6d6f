/*
 * Static helpers: Glide loading with placeholder and error drawables, and a dialog telling the
 * user that online account opening is unavailable.
 */
package com.dorletor.guoyuanaccountopening.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorletor.guoyuanaccountopening.R;

public class ImageUtils {

    public static void setImagePic(ImageView imageView, int placeholderRes, int errorRes, int type, String url) {
        // placeholderRes shows while the load runs and errorRes replaces it if the load fails, for
        // example when a picture URL answers 404.
        Glide.with(imageView.getContext()).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    /**
     * 无法在线开户时提示用户，可在子线程调用
     */
    public static void subscribe(final Activity activity) {
        // Dialogs must be created on the UI thread; runOnUiThread posts the work there, or runs it
        // at once if the caller is already on it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.open_unavailable)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            }
        });
    }
}
