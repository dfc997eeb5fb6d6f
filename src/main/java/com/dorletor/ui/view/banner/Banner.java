/*
 * FrameLayout wrapping a ViewPager. Fluent setters store images, loader, listener, delay and
 * transformer; start then builds one ImageView per entry and schedules auto-paging. Images and
 * listener are read only in start, so set them before calling it, and imageLoader must be set or
 * start throws on the first image. The paging task reposts itself on this view with no stop of its
 * own; start clears any pending copy before scheduling.
 */
package com.dorletor.ui.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorletor.ui.view.banner.listener.OnBannerListener;
import com.dorletor.ui.view.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：轮播图，每张图一页，每隔 delayTime 毫秒翻到下一页
 */
public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    /**
     * Entries are handed unchanged to the ImageLoader, so their type must be one the loader
     * accepts.
     */
    private List<?> imageUrls = new ArrayList<>();
    /**
     * Interval in milliseconds between automatic page turns.
     */
    private int delayTime = 2000;
    private ImageLoader imageLoader;
    private OnBannerListener listener;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps past the last page, so with 3 images the pager goes 0, 1, 2, 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size());
            // The delay is read on each run, so a later setDelayTime changes the next interval.
            postDelayed(task, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager);
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // newInstance needs an accessible no-argument constructor; any failure is rethrown as
            // IllegalArgumentException.
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        final List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), imageUrls.get(i), imageView);
            // Copied into a final local so each click listener reports its own index.
            final int position = i;
            if (listener != null) {
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnBannerClick(position);
                    }
                });
            }
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The pages are the ImageViews themselves, so identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each ImageView is added only while its page is live and removed in destroyItem;
                // adding one that still has a parent would throw IllegalStateException.
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Clears the schedule from any earlier start so two timers never run at once.
        removeCallbacks(task);
        // With one image there is nothing to page, and with none the modulo in task would divide
        // by zero.
        if (imageUrls.size() > 1) {
            postDelayed(task, delayTime);
        }
    }
}
