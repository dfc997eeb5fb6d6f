package com.dorletor.ui.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 类说明：轮播图图片加载
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
