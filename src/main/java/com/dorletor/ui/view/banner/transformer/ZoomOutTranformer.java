/*
 * Page transformer that shrinks and fades pages as they move away from the centre.
 */
package com.dorletor.ui.view.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutTranformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Alpha maps scale 0.85 to 1 onto 0.5 to 1: position 0.1 gives scale 0.9 and alpha 0.5 +
        // 0.05/0.15 × 0.5 ≈ 0.67; pages more than one width away are fully transparent.
        page.setAlpha(Math.abs(position) > 1 ? 0 : MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
