/*
 * Caption-style text item that spans its parent's width, moves only vertically and keeps its top
 * and bottom inside the parent. Drags go through setPositionAndScale and setY, and animParams is
 * kept in step so draw can snap the view to it before rendering its snapshot bitmap scaled from
 * parent to canvas size. A focused item has a close area at its top right; a touch there shrinks
 * the view to nothing, after which ViewRemovingListener removes it.
 */
package com.cyvovel.ui.component.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.cyvovel.pro.R;

import unnamed.MultiTouchController;
import unnamed.ScreenUtils;
import unnamed.SpringInterpolator;

/**
 * Static text item on overlay
 */

@SuppressLint("ViewConstructor")
public class OverlayTextView extends BaseOverlayEditText implements OverlayItem {

    public OverlayTextView(Context context, ViewGroup layout, OverlayState state) {
        super(context, layout, state);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch in a focused item's close area is consumed and starts removal instead of
        // reaching the text field.
        if (hitTest(event)) {
            animateOut();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public Rect getVisibleRect() {
        // Maps the view's bounds through its rotation and scale matrix into parent coordinates,
        // rounds to integers and raises the top by handleMargin so the close handle is included.
        Matrix m = getMatrix();
        // left, top right, bottom
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        m.mapRect(bounds);
        bounds.offset(getLeft(), getTop());
        Rect rect = new Rect();
        bounds.round(rect);
        rect.top -= handleMargin;
        return rect;
    }

    /**
     * Same mapping as getVisibleRect, stored in visibleRect without the handle extension, with
     * closeRect at the parent's top-right corner. Example: parent width 1000, handleSize 48,
     * handleMargin 24 give closeRect (928, -24, 976, 24).
     */
    @Override
    protected void parseEmojis() {
        Matrix m = getMatrix();
        // left, top right, bottom
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        m.mapRect(bounds);
        bounds.offset(getLeft(), getTop());
        bounds.round(visibleRect);
        closeRect.set(
                parentView.getWidth() - handleSize - handleMargin,
                -handleMargin,
                parentView.getWidth() - handleMargin,
                handleSize - handleMargin);
    }

    @Override
    protected void animateOut() {
        // Shrinks to zero scale with an anticipate curve on a hardware layer; the listener removes
        // the view when the animation ends.
        animate()
                .scaleX(0.0f)
                .scaleY(0.0f)
                .setInterpolator(new AnticipateInterpolator())
                .setDuration(ScreenUtils.INSTANCE.getWidth200())
                .setListener(new ViewRemovingListener(this))
                .withLayer()
                .start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (data == null)
            return;

        animParams = new AnimParams(data.x, data.y, data.rotation, data.scale);
        // Unlike OverlayTextEditView, animates to the saved transform immediately.
        animateTo(data.x, data.y, data.rotation, data.scale);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Left-aligned while focused, centered otherwise.
        if (focused)
            this.setGravity(Gravity.LEFT);
        else
            this.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // More than four lines triggers a synthetic Delete key-down that removes the character
        // before the cursor.
        if (getLineCount() > 4)
            this.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

    @Override
    public void setY(float y) {
        // Clamps y to 0 through parent height minus view height. Example: parent 1000, view 200: y
        // 900 becomes 800 and y -50 becomes 0; without a parent only the lower bound applies.
        y = y < 0 ? 0 : y;
        super.setY(parentView != null && (getHeight()  + y) > parentView.getHeight() ? parentView.getHeight() - getHeight() : y);
    }

    @Override
    protected void init(Context context) {
        int sideOffset = getResources().getDimensionPixelSize(R.dimen.dimen_normal);
        setPadding(sideOffset, sideOffset, sideOffset, sideOffset);
        setTextColor(ContextCompat.getColor(context, R.color.white));
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setMaxLines(4);
        // An empty filter array drops any input length limit.
        setFilters(new InputFilter[]{});
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(ContextCompat.getColor(context, R.color.qr_viewfinder_mask));

        handleMargin = handleSize / 2;

        // Only the line limit is enforced, with a maximum size of twice dimen_big in pixels.
        resizer.setFitWithinBounds(false);
        resizer.setMaxSizeUnit(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_big) * 2);
    }

    @Override
    public boolean hitTest(MotionEvent event) {
        // Built in the view's touch coordinates from visibleRect's width and top as last computed;
        // a touch counts only while the view is focused.
        RectF closeRect = new RectF(visibleRect.width() - handleSize - handleMargin,
                visibleRect.top - handleMargin,
                visibleRect.width() - handleMargin,
                visibleRect.top + handleSize - handleMargin);
        return isFocused() &&    // only focused element can be closed
                closeRect.contains(event.getX(), event.getY());
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Nothing is drawn without a snapshot or with empty text.
        if (snapshot == null || getText().length() == 0)
            return;

        // Snaps the view to animParams, cancelling any running animation, so the drawn position is
        // the final one.
        OverlayUtils.applyTransform(this, animParams);

        // f and fy convert parent to canvas coordinates; scale uses f on both axes to keep the
        // aspect ratio, and rotation is not applied. Example: a 2000 px canvas over a 1000 px
        // parent gives f = 2, so x = 100 draws at 200.
        float f = (float) canvas.getWidth() / parentView.getWidth();
        float fy = (float) canvas.getHeight() / parentView.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(getScaleX() * f, getScaleX() * f);
        matrix.postTranslate(getX() * f, getY() * fy);
        canvas.drawBitmap(snapshot, matrix, paint);
    }

    @Override
    protected void animateTo(float x, float y, float rotation, float scale) {
        animating = true;
        // Moves position, rotation and scale together with a spring curve over a duration from
        // ScreenUtils.
        ViewPropertyAnimator animator = animate()
                .y(y)
                .x(x)
                .rotation(rotation)
                .scaleX(scale)
                .scaleY(scale)
                .withLayer()
                .setInterpolator(new SpringInterpolator())
                .setDuration(ScreenUtils.INSTANCE.getWidth400());

        // An item still at zero scale on either axis overshoots instead of springing.
        if (getScaleX() == 0 || getScaleY() == 0)
            animator.setInterpolator(new OvershootInterpolator());

        animator.start();
    }

    @Override
    public boolean setPositionAndScale(OverlayItem overlay, MultiTouchController.PositionAndScale touchPoint, MultiTouchController.PointInfo mode) {
        // Only the gesture's vertical offset is used, clamped by setY; animParams is then
        // refreshed from the view so a later draw keeps the new place.
        setY(touchPoint.getYOff());

        animParams = OverlayUtils.ensureTransform(animParams, this);

        return true;
    }

    @Override
    public int getType() {
        // Returns 0, distinct from OverlayTextEditView's 3.
        return 0;
    }

    /**
     * Ignores every call, so direct setX calls, including the one in OverlayUtils.applyTransform,
     * never move the item sideways.
     */
    @Override
    public void setX(float x) {}
}
