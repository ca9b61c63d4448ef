/*
 * Draws a circular selection checkbox by hand, driven by a single progress value from 0
 * (unchecked) to 1 (checked). applyChecked is the entry point: it either starts a 200 ms
 * ObjectAnimator on the "progress" property, which works only while the view is attached, or jumps
 * straight to the end value. onDraw composes two offscreen bitmaps. One holds a coloured disc
 * whose cleared centre shrinks during the first half of the progress. The other holds the
 * selection count or a check icon, with a clearing ring whose radius shrinks during the second
 * half.
 */
package com.cyvovel.ui.component.mediaPicker.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.cyvovel.pro.R;

import unnamed.ScreenUtils;
import unnamed.ViewStyler;

public class AnimatedCheckBox extends View {

    /**
     * Static paints are built by the first instance's init and shared by every instance after
     * that, so textPaint's colour comes from the theme of that first context.
     */
    private static Paint fillPaint;
    private static Paint clearPaint;
    private static Paint ringClearPaint;
    private static Paint borderPaint;
    private static Paint textPaint;

    /**
     * Both bitmaps are size × size pixels and are drawn at 0,0 in onDraw; each canvas writes only
     * into its own bitmap.
     */
    private Bitmap bitmap;
    private Bitmap overlayBitmap;
    private Canvas bitmapCanvas;
    private Canvas overlayCanvas;

    private float progress = 0;

    private ObjectAnimator progressAnimator;
    /**
     * Holds the direction of the last animation, so that jumpProgress counts elapsed time whether
     * checking or unchecking.
     */
    private boolean forward = true;
    private int drawableOffset;
    private Drawable checkDrawable;

    /**
     * -1 means no size has been set yet, and init then uses R.dimen.checkbox_size_small.
     */
    private int size = -1;
    private int color;
    /**
     * The last count that was neither 0 nor -1, drawn in TEXT mode.
     */
    private int count;
    private boolean attached;
    private boolean checked;

    private DrawMode drawMode = DrawMode.TEXT;

    public AnimatedCheckBox(Context context) {
        super(context);
        init();
    }

    public AnimatedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimatedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public int dpToPx(float dpVal) {
        return ScreenUtils.INSTANCE.dpToPx(dpVal);
    }

    /**
     * With a single target value, ObjectAnimator starts from the current getProgress() and calls
     * setProgress on every frame by the property name "progress". The getter and the setter must
     * keep exactly those names.
     */
    private void animateProgress(boolean forward) {
        this.forward = forward;
        progressAnimator = ObjectAnimator.ofFloat(this, "progress", forward ? 1 : 0);
        progressAnimator.setDuration(200);
        progressAnimator.start();
    }

    private void cancelAnimation() {

        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    private void init() {

        // In edit mode nothing is allocated, and onDraw also returns early in edit mode.
        if (isInEditMode()) return;
        // setSize calls init again, which recreates both bitmaps at the new size; the static
        // paints are skipped because fillPaint is already set.
        if (size == -1) {
            size = getResources().getDimensionPixelSize(R.dimen.checkbox_size_small);
        }
        if (fillPaint == null) {

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clearPaint.setColor(Color.TRANSPARENT);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            ringClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringClearPaint.setColor(Color.TRANSPARENT);
            ringClearPaint.setStyle(Paint.Style.STROKE);
            // This stroke width is overwritten in every onDraw with size + 6dp.
            ringClearPaint.setStrokeWidth(dpToPx(28));
            ringClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(dpToPx(2));

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(ViewStyler.getColorFromAttr(getContext(), R.attr.oppositeTextColor));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dpToPx(16));
        }
        // ARGB_4444 keeps an alpha channel, which the CLEAR paints need to punch transparent
        // pixels.
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        bitmapCanvas = new Canvas(bitmap);

        overlayBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        overlayCanvas = new Canvas(overlayBitmap);

        drawableOffset = dpToPx(1);
        checkDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_accept);
        // SRC_IN recolours the icon white while keeping its own alpha shape.
        checkDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    public float getProgress() {
        return progress;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (getVisibility() != View.VISIBLE || isInEditMode()) {
            return;
        }

        ringClearPaint.setStrokeWidth(size + dpToPx(6));
        bitmap.eraseColor(Color.TRANSPARENT);

        // getMeasuredWidth() / 2 is integer division before the float conversion: a width of 45
        // gives a radius of 22.
        float radius = getMeasuredWidth() / 2;
        // First half fills the disc, second half runs the overlay ring: progress 0.25 gives
        // selectProgress 0.5 and ringProgress 0; progress 0.75 gives selectProgress 1 and
        // ringProgress 0.5.
        float selectProgress = (progress >= 0.5f ? 1 : progress / 0.5f);
        float ringProgress = progress < 0.5f ? 0 : (progress - 0.5f) / 0.5f;
        // When unchecking from 1 to 0, progress 0.9 gives jumpProgress 0.1, so the shrink happens
        // at the start of either animation.
        float jumpProgress = forward ? progress : 1 - progress;

        // Briefly shrink the circle at the start of the animation, then grow it back
        if (jumpProgress < 0.2f) {
            // At jumpProgress 0.1 the radius drops by 1dp; at 0.3 the line below also gives 1dp;
            // from 0.4 on the full radius is used.
            float val = dpToPx(2) * jumpProgress / 0.2f;
            radius -= val;
        } else if (jumpProgress < 0.4f) {
            float val = dpToPx(2) - dpToPx(2) * (jumpProgress - 0.2f) / 0.2f;
            radius -= val;
        }
        // A translucent black backing and a white border are drawn straight onto the screen
        // canvas, 1dp inside the radius.
        fillPaint.setColor(0x44000000);
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius - dpToPx(1), fillPaint);
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius - dpToPx(1), borderPaint);

        fillPaint.setColor(color);
        bitmapCanvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius, fillPaint);
        // Clearing a circle of radius × (1 − selectProgress) erases the disc entirely at 0 and
        // leaves it whole at 1.
        bitmapCanvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius * (1 - selectProgress), clearPaint);

        canvas.drawBitmap(bitmap, 0, 0, null);

        // At exactly 0 the overlay is skipped, so an unchecked box shows only the backing, the
        // border and the cleared disc.
        if (progress == 0) {
            return;
        }

        overlayBitmap.eraseColor(Color.TRANSPARENT);
        if (drawMode == DrawMode.TEXT) {
            int x = overlayCanvas.getWidth() / 2;
            // Moving the baseline down by half of (ascent + descent), where ascent is negative,
            // centres the digits vertically on the view.
            int y = (int) ((overlayCanvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)) ;
            overlayCanvas.drawText(String.valueOf(count), x, y, textPaint);
            // The CLEAR ring is offset by 2.5dp left and 4dp down, and its radius falls from
            // (width + 6dp) / 2 to 0 as ringProgress goes from 0 to 1.
            overlayCanvas.drawCircle(getMeasuredWidth() / 2 - dpToPx(2.5f), getMeasuredHeight() / 2 + dpToPx(4), (getMeasuredWidth() + dpToPx(6)) / 2 * (1 - ringProgress), ringClearPaint);
        } else {

            int w = checkDrawable.getIntrinsicWidth();
            int h = checkDrawable.getIntrinsicHeight();
            int x = (getMeasuredWidth() - w) / 2;
            int y = (getMeasuredHeight() - h) / 2;
            // The icon is centred at its intrinsic size and shifted down by drawableOffset (1dp).
            checkDrawable.setBounds(x, (y + drawableOffset), x + w, y + h + drawableOffset);
            checkDrawable.draw(overlayCanvas);
            overlayCanvas.drawCircle(getMeasuredWidth() / 2 - dpToPx(2.5f), getMeasuredHeight() / 2 + dpToPx(4), (getMeasuredWidth() + dpToPx(6)) / 2 * (1 - ringProgress), ringClearPaint);
        }
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    public void setChecked(boolean checked) {

        // A count of 0 leaves the stored count unchanged.
        applyChecked(checked, true, 0);
    }

    public void setColor(int color) {

        this.color = color;
    }

    public void setDrawMode(DrawMode drawMode) {
        this.drawMode = drawMode;
    }

    @SuppressWarnings("unused")
    public void setProgress(float progress) {

        this.progress = progress;
        invalidate();
    }

    public void setSize(int size) {

        this.size = size;
        init();
    }

    public void setCheckedWithCount(boolean checked, int count) {
        applyChecked(checked, true, count);
    }

    public void applyChecked(boolean checked, boolean animate, int count) {

        // A repeat call for the state the running animation is already heading to, with the same
        // count of 0 or -1, returns here so the animation is not restarted.
        if (progressAnimator != null && progressAnimator.isRunning() && this.checked == checked && this.count == count && (count == 0 || count == -1)) {
            return;
        }
        // 0 and -1 keep the previous number, so an unchecking animation still shows the last
        // count.
        if (count != 0 && count != -1) {

            this.count = count;
        }
        this.checked = checked;
        if (attached && animate) {
            animateProgress(checked);
        } else {
            // The running animator is cancelled first, otherwise its later frames would overwrite
            // the value set directly below.
            cancelAnimation();
            setProgress(checked ? 1 : 0);
        }
    }

    /**
     * TEXT draws the count, DRAWABLE draws the white check icon.
     */
    public enum DrawMode {
        TEXT, DRAWABLE
    }
}
