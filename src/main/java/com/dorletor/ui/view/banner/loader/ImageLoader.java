/*
 * Strategy for loading one banner image source into an ImageView.
 */
package com.dorletor.ui.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
