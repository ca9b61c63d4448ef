/*
 * Full-size overlay that dims everything and cuts a rectangular hole over the top target and a
 * circular hole over the bottom target, with two hint layouts placed next to them. setTargets only
 * stores the views. onLayout then reads their window positions, shifts them by the host's content
 * top into this view's coordinates, fills the hole rectangles and moves the hint views. onDraw
 * paints the dim layer, then erases the holes with a CLEAR paint.
 */
package com.cyvovel.ui.component.mediaPicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

public class MediaPickerFTUEView extends FrameLayout {

    /**
     * Covers the whole view and is set in every onLayout call.
     */
    private Rect viewRect;
    private Rect topTargetRect = new Rect();
    private Rect bottomTargetRect = new Rect();

    View topFTUEView;
    View bottomFTUEView;

    private View topTargetView;
    private View bottomTargetView;
    private BaseActivity host;

    private Paint overlayPaint;
    private Paint clearPaint;

    /**
     * Reused buffers for getLocationInWindow, so layout passes do not allocate.
     */
    int[] topLocation = new int[2];
    int[] bottomLocation = new int[2];

    public MediaPickerFTUEView(Context context) {

        super(context);
        initView();
    }

    public MediaPickerFTUEView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView();
    }

    public MediaPickerFTUEView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initView();
    }

    public MediaPickerFTUEView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {

        inflate(getContext(), R.layout.media_picker_ftue_view, this);
        // Fills topFTUEView and bottomFTUEView through the binding class, so it must follow the
        // inflate.
        ButterKnife.bind(this);

        overlayPaint = new Paint();
        overlayPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_translucent));

        clearPaint = new Paint();
        // CLEAR writes transparent pixels, which turns the shapes drawn with it into holes in the
        // dim layer.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        viewRect = new Rect();

        // FrameLayout skips onDraw by default; without this the overlay and the holes would not be
        // painted.
        setWillNotDraw(false);
    }

    /**
     * No geometry is computed here; the targets take effect at the next layout, so they must be
     * set before the view is laid out.
     */
    public void setTargets(BaseActivity host, View target1, View target2) {

        topTargetView = target1;
        bottomTargetView = target2;
        this.host = host;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (topTargetRect == null || bottomTargetRect == null) {

            super.onDraw(canvas);
            return;
        }
        // Dim the whole view and cut out holes over the target views
        canvas.drawRect(viewRect, overlayPaint);
        canvas.drawRect(topTargetRect, clearPaint);
        // The circular hole is centred on the bottom target, with a radius of half its width.
        canvas.drawCircle(bottomTargetRect.centerX(), bottomTargetRect.centerY(), bottomTargetRect.width() / 2, clearPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        viewRect.set(0, 0, right, bottom);

        // Without targets only viewRect is updated, and the hole rectangles stay as they were,
        // which is empty until the first layout with targets.
        if (topTargetView == null || bottomTargetView == null) {
            return;
        }

        topTargetView.getLocationInWindow(topLocation);
        bottomTargetView.getLocationInWindow(bottomLocation);

        topTargetRect.set(topLocation[0],
                          topLocation[1],
                          topLocation[0] + topTargetView.getWidth(),
                          topLocation[1] + topTargetView.getHeight());

        bottomTargetRect.set(bottomLocation[0],
                             bottomLocation[1],
                             bottomLocation[0] + bottomTargetView.getWidth(),
                             bottomLocation[1] + bottomTargetView.getHeight());

        // Window coordinates include the area above the host's content, so both holes are moved up
        // by host.getContentTop().
        topTargetRect.offset(0, -host.getContentTop());
        bottomTargetRect.offset(0, -host.getContentTop());

        // The top hint is centred horizontally on its target, and its top sits at three quarters
        // of the target's height. For example, a target at window y 100 with height 40 and a
        // content top of 24 gives y = 100 + 40 − 24 − 10 = 106.
        float ftueTop1X = topLocation[0] + topTargetView.getWidth() / 2 - topFTUEView.getWidth() / 2;
        float ftueTop1Y = topLocation[1] + topTargetView.getHeight() - host.getContentTop() - topTargetView.getHeight() / 4;

        topFTUEView.setX(ftueTop1X);
        topFTUEView.setY(ftueTop1Y);

        // The bottom hint's centre sits half a target width left of the target's left edge, and
        // its bottom edge sits half a target height above the target's top. For example, y 500,
        // hint height 80, target height 60 and content top 24 give 500 − 24 − 80 − 30 = 366.
        int ftueBottom1X = bottomLocation[0] - bottomFTUEView.getWidth() / 2 - bottomTargetView.getWidth() / 2;
        int ftueBottom1Y = bottomLocation[1] - host.getContentTop() - bottomFTUEView.getHeight() - bottomTargetView.getHeight() / 2;

        bottomFTUEView.setX(ftueBottom1X);
        bottomFTUEView.setY(ftueBottom1Y);
    }
}
