package com.cyvovel.ui.component.mediaPicker.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base for the grid cells. Height always equals the measured width, whatever the height spec.
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {

        super(context);
    }

    // Uses the width spec for both dimensions to keep the layout square
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
