package com.elbenex.tarot;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager transformer that shrinks and fades pages as they move away from the center.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity, -1)
            // This page is way off-screen to the left.
            view.setAlpha(MIN_ALPHA);
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // [-1, 1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                // Example page 1080x1920 at position -0.1: horzMargin 54, vertMargin 96, so
                // translationX is 54 - 48 = 6.
                view.setTranslationX(horzMargin - vertMargin / 2);
                // Scale falls off linearly with position and reaches exactly MIN_SCALE at ±1,
                // matching the off-screen pages.
                view.setScaleX(1 + position * 0.15f);
                view.setScaleY(1 + position * 0.15f);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
                view.setScaleX(1 - position * 0.15f);
                view.setScaleY(1 - position * 0.15f);
            }

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * MIN_ALPHA));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
        }
    }
}
