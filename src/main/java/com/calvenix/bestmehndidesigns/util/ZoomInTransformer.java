package com.calvenix.bestmehndidesigns.util;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Scales and fades ViewPager2 pages around their centre, shrinking a page as it scrolls away from
 * the current position.
 */
public class ZoomInTransformer implements ViewPager2.PageTransformer {
    public static final float MAX_ROTATION = 90f;

    @Override
    public void transformPage(View view, float position) {
        // At position 0 the scale is 1; at -0.5 or 0.5 it is 0.5.
        float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));

    }
}
