/*
 * A RelativeLayout that, on tablets, sets equal left and right padding from
 * ScreenUtils.getCenteredOffset for its current width and sets top and bottom padding to 0. The
 * padding is recomputed after each layout pass, once getWidth() reflects the new bounds, and again
 * on each configuration change, so a rotation gives a new offset.
 */
package com.cyvovel.ui.adaptiveLayout;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.ScreenUtils;

public class AdaptiveRelativeLayout extends RelativeLayout {

    public AdaptiveRelativeLayout(Context context) {
        super(context);
    }

    public AdaptiveRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyAdaptivePadding();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyAdaptivePadding();
    }

    private void applyAdaptivePadding() {
        // On devices that are not tablets, the view keeps the padding it already had, including
        // any vertical padding.
        if (ScreenUtils.isTabletDevice()) {
            final ScreenUtils screenUtils = ScreenUtils.INSTANCE;
            final int parentWidth = getWidth();
            final int padding = screenUtils.getCenteredOffset(getContext(), parentWidth);
            setPadding(padding, 0, padding, 0);
        }
    }
}
