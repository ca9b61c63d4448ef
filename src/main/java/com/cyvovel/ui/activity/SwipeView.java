/*
 * A frame layout with two children. The second child is the content, which can be dragged sideways
 * off screen; the first is a shadow that follows the content's edge. The background shade fades
 * from 0xa0000000 toward transparent as the content slides out. onInterceptTouchEvent claims a
 * horizontal drag that starts toward the open side while the content is at rest. onTouchEvent then
 * moves the content by each step and, on release, animates it fully open or back to rest. A fling
 * seen by SwipeGestureListener opens it at once. Progress and start, opening and closing events go
 * to an optional OpeningListener.
 */
package com.cyvovel.ui.activity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import unnamed.ScreenUtils;

public class SwipeView extends FrameLayout {
    /**
     * onClosed, onSwipeProgress, onClosing and onOpening do nothing by default. onOpened and
     * onSwipeStarted throw NullPointerException through throw null. onSwipeStarted is called
     * whenever a drag is claimed, so any listener set here must override it.
     */
    public static class OpeningListener {
        public void onOpened() {
            throw null;
        }

        public void onClosed() {
        }

        public void onSwipeProgress(float progress) {
        }

        public void onSwipeStarted() {
            throw null;
        }

        public void onClosing(int duration) {
        }

        public void onOpening(int duration) {
        }
    }

    private View contentView;
    GestureDetectorCompat gestureDetector;
    /**
     * True from the moment a drag is claimed until the finger lifts or the gesture is cancelled.
     * While true, every move is intercepted.
     */
    private boolean swiping;
    /**
     * Raw X of the previous event handled in onTouchEvent, not of the first touch. A value of 0
     * means there is no previous point, so the next move is skipped.
     */
    private float touchDownX;
    private View shadowView;
    OpeningListener openingListener;
    /**
     * Raw position of the latest intercepted event. Both values are reset to 0 on up or cancel.
     */
    private float lastRawX;
    private float lastRawY;
    /**
     * -1 until the first handled drag move, then 1 after a rightward step and 0 after a leftward
     * or zero step.
     */
    int direction = -1;
    /**
     * This layout's background; its colour is the shade behind the content.
     */
    ColorDrawable shadowDrawable;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * When false, touches are never intercepted, so child views keep them.
     */
    private boolean allowIntercept = true;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Child order matters: index 0 must be the shadow and index 1 the content.
        shadowView = getChildAt(0);
        contentView = getChildAt(1);
        if (shadowView == null || contentView == null) {
            throw new RuntimeException("Either shadow or content view is empty");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!allowIntercept) {
            return false;
        }
        // Deltas are measured from the previous event. The stored position is updated before the
        // action check, so every event, not only moves, refreshes it.
        float newX = event.getRawX();
        float newY = event.getRawY();
        float dx = newX - lastRawX;
        float dy = newY - lastRawY;
        lastRawX = newX;
        lastRawY = newY;
        switch (MotionEventCompat.getActionMasked(event)) {
            // Action 2 is ACTION_MOVE.
            case 2:
                // Once a swipe has started, keep claiming moves so child views do not get them.
                if (swiping) {
                    return true;
                }
                // A drag is claimed only if the step is at least 10dp toward the open side with
                // the content at rest, the current raw position is non-zero, and the step is more
                // horizontal than vertical. For example, dx 40 and dy 5 qualifies in a
                // left-to-right layout.
                if (shouldStartSwipe(dx) && lastRawX != 0 && lastRawY != 0 && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    if (openingListener != null) {
                        openingListener.onSwipeStarted();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Returns true only for a move of at least 10dp whose direction opens the view (right in
     * left-to-right layouts, left in right-to-left ones) while the content sits at x 0. Where 10dp
     * is 30px, dx 25 is rejected and dx 35 is accepted in a left-to-right layout.
     */
    private boolean shouldStartSwipe(float dx) {
        if (ScreenUtils.instance.dpToPx(10f) > Math.abs(dx)) {
            return false;
        } else {
            if (contentView.getX() == 0f) {
                if (dx < 0 && ScreenUtils.isRtlLayout()) {
                    return true;
                } else if (dx > 0 && !ScreenUtils.isRtlLayout()) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the gesture detector consumes the event, handling ends here, and the bookkeeping
        // below, including the touchDownX update, is skipped.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        float currentRafX = event.getRawX();
        switch (MotionEventCompat.getActionMasked(event)) {
            // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL. They clear the tracking state and
            // settle the content in one of its two end positions.
            case 1:
            case 3:
                lastRawX = 0;
                lastRawY = 0;
                touchDownX = 0;
                swiping = false;
                // Past half the width the view opens fully; otherwise it snaps back. With width
                // 1080 the half is 540, so content at 600 opens and content at 500 closes.
                if (Math.abs(contentView.getX()) > getWidth() / 2) {
                    animateOpen();
                } else {
                    animateClose();
                }
                return false;
            case 2:
                // Skipped on the first move after a reset, because there is no previous X yet.
                if (touchDownX != 0) {
                    float dx = currentRafX - touchDownX;
                    float nextX = contentView.getX() + dx;
                    direction = dx > 0 ? 1 : 0;
                    // Clamps the position so the content never moves past rest in the closing
                    // direction.
                    if (nextX < 0 && !ScreenUtils.isRtlLayout() || nextX > 0 && ScreenUtils.isRtlLayout()) {
                        nextX = 0;
                    }
                    // Fraction of the width already dragged; for example, 270 of 1080 gives 0.25.
                    float diff = Math.abs(nextX / getWidth());
                    // The decelerate curve turns progress into the blend amount, so the shade
                    // fades quickly at first and more slowly near the end.
                    shadowDrawable.setColor((Integer) argbEvaluator.evaluate(decelerateInterpolator.getInterpolation(diff), 0xa0000000, Color.TRANSPARENT));
                    if (openingListener != null) {
                        openingListener.onSwipeProgress(diff);
                    }
                    contentView.setX(nextX);
                    // The shadow sits just outside the content's trailing edge: right of it in
                    // right-to-left layouts, left of it in left-to-right layouts.
                    shadowView.setX(ScreenUtils.isRtlLayout() ? nextX + contentView.getWidth() : nextX - shadowView.getWidth());
                }
                break;
        }
        // Stores this X so that the next move measures only its own step.
        touchDownX = currentRafX;
        return super.onTouchEvent(event);
    }

    public void setAllowIntercept(boolean allowIntercept) {
        this.allowIntercept = allowIntercept;
    }

    public void setOpeningListener(OpeningListener openingListener) {
        this.openingListener = openingListener;
    }

    /**
     * Every constructor calls this method, so gestureDetector and shadowDrawable are set before
     * any touch arrives. The background starts out transparent.
     */
    private void initView(Context context) {
        shadowDrawable = new ColorDrawable();
        shadowDrawable.setColor(Color.TRANSPARENT);
        setBackground(shadowDrawable);
        gestureDetector = new GestureDetectorCompat(context, new SwipeGestureListener(this));
    }

    final void animateOpen() {
        // Duration scales with the distance left to cover. With width 1000, content at 250 and a
        // base of 300, it is (1 - 0.25) * 300 = 225 ms. onOpening receives this value before the
        // abs step below.
        int duration = (int) ((1f - Math.abs(contentView.getX()) / getWidth()) * ScreenUtils.instance.getAnimationDuration());
        if (openingListener != null) {
            openingListener.onOpening(duration);
        }
        // Content dragged beyond the full width makes the fraction exceed 1 and the duration
        // negative; abs turns that into a positive time.
        duration = Math.abs(duration);
        // The content moves a full width plus the shadow's width so the shadow also leaves the
        // screen. SwipeOpenAnimatorListener is attached to the content animation.
        contentView.animate().x(ScreenUtils.isRtlLayout() ? -getWidth() - shadowView.getWidth() : getWidth() + shadowView.getWidth()).setDuration(duration).setListener(new SwipeOpenAnimatorListener(this)).start();
        shadowView.animate().x(ScreenUtils.isRtlLayout() ? -shadowView.getWidth() : getWidth()).setDuration(duration).start();
        // Fades the background from its current colour to transparent over the same duration.
        final ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(), shadowDrawable.getColor(), Color.TRANSPARENT);
        anim.addUpdateListener(valueAnimator -> {
            shadowDrawable.setColor((Integer) valueAnimator.getAnimatedValue());
        });
        anim.setDuration(duration);
        anim.start();
    }

    private void animateClose() {
        // Duration is proportional to the current offset: content at 250 of 1000 with a base of
        // 300 gives 75 ms, and content already at rest gives 0.
        int duration = (int) (Math.abs(contentView.getX()) / getWidth() * ScreenUtils.instance.getAnimationDuration());
        if (openingListener != null) {
            openingListener.onClosing(duration);
        }
        contentView.animate().x(0)
                .setDuration(duration)
                .setListener(new SwipeCloseAnimatorListener(this)).start();

        // Parks the shadow just outside the view on the side the content returns from: left of 0
        // in left-to-right layouts, right of the width in right-to-left ones.
        shadowView.animate().x(ScreenUtils.isRtlLayout() ? getWidth() + shadowView.getWidth() : -shadowView.getWidth()).setDuration(duration).start();
        // The background shade returns to 0xa0000000 while the content settles at rest.
        final ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(), shadowDrawable.getColor(), 0xa0000000);
        anim.addUpdateListener(valueAnimator -> shadowDrawable.setColor((Integer) valueAnimator.getAnimatedValue()));
        anim.setDuration(duration);
        anim.start();
    }

    public SwipeView(Context context) {
        super(context);
        initView(context);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SwipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
