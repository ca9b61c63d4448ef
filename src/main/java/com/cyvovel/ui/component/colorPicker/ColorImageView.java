/*
 * Image view that forces itself square: after the normal measure it uses the measured height for
 * both sides and pads left and right by a quarter of that height.
 */
package com.cyvovel.ui.component.colorPicker;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ColorImageView extends AppCompatImageView {
    public ColorImageView(Context context) {
        super(context);
    }

    public ColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //noinspection SuspiciousNameCombination
        int measuredHeight = getMeasuredHeight();
        // Example: a measured height of 48 px gives a 48 by 48 view with 12 px side padding.
        int padding = measuredHeight/4;
        setMeasuredDimension(measuredHeight,measuredHeight);
        setPadding(padding,0,padding,0);
    }
}
