/*
 * Keeps a circular path sized in onSizeChanged and clips child drawing to it in dispatchDraw, so
 * the percent-laid-out children appear inside a circle.
 */
package com.cyvovel.ui.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.percent.PercentFrameLayout;
import android.util.AttributeSet;

/**
 * PercentFrameLayout that clips its children to a circle.
 */
@SuppressWarnings("ALL")
public class RoundedPercentFrameLayout extends PercentFrameLayout {
    private Path path = new Path();

    public RoundedPercentFrameLayout(Context context) {
        super(context);
    }

    public RoundedPercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedPercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Save and restore keep the clip from affecting any drawing after the children.
        int restoreCount = canvas.save();

        canvas.clipPath(path);

        super.dispatchDraw(canvas);

        canvas.restoreToCount(restoreCount);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        path.reset();
        float x = w / 2f;
        float y = h / 2f;
        // The clip radius is half the shorter side minus the largest of the four paddings: a 300
        // by 200 view with 20 px top padding gets a circle of radius 80 centred at (150, 100).
        int horizontalPadding = Math.max(getPaddingLeft(), getPaddingTop());
        int verticalPadding = Math.max(getPaddingRight(), getPaddingBottom());
        int padding = Math.max(horizontalPadding, verticalPadding);
        path.addCircle(x, y, Math.min(x, y) - padding, Path.Direction.CW);
        path.close();
    }
}
