/*
 * An image view that makes its measured size square, copying either the width or the height as
 * chosen by setMeasureSide, with width by default.
 */
package com.cyvovel.ui.component;

import android.content.Context;
import android.util.AttributeSet;

public class SquareImageView extends android.support.v7.widget.AppCompatImageView {

    public enum MeasureSide {
        WIDTH,
        HEIGHT
    }

    private MeasureSide measureSide = MeasureSide.WIDTH;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure runs first so the chosen side reflects the drawable and the spec,
        // then the other side is overwritten to match it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measureSide == MeasureSide.WIDTH) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        } else {
            setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
        }
    }

    /**
     * Takes effect at the next measure pass, since no relayout is requested here.
     */
    public void setMeasureSide(MeasureSide measureSide) {
        this.measureSide = measureSide;
    }
}
