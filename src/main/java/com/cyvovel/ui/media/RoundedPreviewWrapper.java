/*
 * Square frame that clips its children to a circle and places a TextureView child centred behind
 * the others. onMeasure forces equal sides, onSizeChanged rebuilds the circular path, and
 * dispatchDraw applies it as a clip around the normal child drawing.
 */
package com.cyvovel.ui.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;


/**
 * FrameLayout that clips its children to a circle.
 */
@SuppressWarnings("ALL")
public class RoundedPreviewWrapper extends FrameLayout {

    private Path path = new Path();

    public RoundedPreviewWrapper(Context context) {
        super(context);
    }

    public RoundedPreviewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedPreviewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoundedPreviewWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A TextureView added through this overload goes to index 0 at wrap-content size and centred,
     * so other children draw above it; the other addView overloads are not intercepted.
     */
    @Override
    public void addView(View child) {
        if (child instanceof TextureView) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            params.gravity = Gravity.CENTER;

            super.addView(child, 0, params);
        } else {
            super.addView(child);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Save and restore limit the clip to the children's drawing.
        int restoreCount = canvas.save();

        canvas.clipPath(path);

        super.dispatchDraw(canvas);

        canvas.restoreToCount(restoreCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the smaller offered size for both sides, so a 400 by 300 offer becomes 300 by 300.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        final int size = Math.min(width, height);
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        );
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        path.reset();
        float x = w / 2f;
        float y = h / 2f;
        // The largest padding on any side shrinks the circle: a 300 px square with 12 px padding
        // is clipped to radius 138 around (150, 150).
        int horizontalPadding = Math.max(getPaddingLeft(), getPaddingTop());
        int verticalPadding = Math.max(getPaddingRight(), getPaddingBottom());
        int padding = Math.max(horizontalPadding, verticalPadding);
        path.addCircle(x, y, Math.min(x, y) - padding, Path.Direction.CW);
        path.close();
    }
}
