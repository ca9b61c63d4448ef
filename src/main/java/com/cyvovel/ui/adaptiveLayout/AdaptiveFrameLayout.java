/*
 * A FrameLayout that, on tablets, pads its left and right sides by the offset
 * ScreenUtils.getCenteredOffset returns for its current width, with top and bottom padding set to
 * 0. The padding is recomputed after each layout pass and on each configuration change, such as a
 * rotation, so a new width gets a new offset.
 */
package com.cyvovel.ui.adaptiveLayout;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.ScreenUtils;

public class AdaptiveFrameLayout extends FrameLayout {

    public AdaptiveFrameLayout(Context context) {
        super(context);
    }

    public AdaptiveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveFrameLayout(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyAdaptivePadding();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The superclass places the children first, so getWidth() already holds the size just laid
        // out when the offset is computed.
        super.onLayout(changed, left, top, right, bottom);
        applyAdaptivePadding();
    }

    private void applyAdaptivePadding() {
        final boolean isInEditMode = this.isInEditMode();
        // The layout editor preview skips the tablet check and keeps the padding declared in XML.
        if (isInEditMode) return;
        if (ScreenUtils.isTabletDevice()) {
            final ScreenUtils screenUtils = ScreenUtils.INSTANCE;
            final int parentWidth = getWidth();
            final int padding = screenUtils.getCenteredOffset(getContext(), parentWidth);
            setPadding(padding, 0, padding, 0);
        }
    }
}
