/*
 * ViewDragHelper callback that lets the sheet of a ViewPagerBottomSheetBehavior move only
 * vertically, between expandedOffset and either collapsedOffset or, when hideable, parentHeight.
 * On release it picks a target offset and state number from the fling velocity and the current
 * position. It then either animates there through a SettleRunnable or sets the state at once. All
 * positions and state are read from and written to the shared behavior.
 */
package mewe.emoji.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class BottomSheetCallback extends ViewDragHelper.Callback {
    @Override
    public void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        this.behavior.dispatchOnSlide(top);
    }

    @Override
    public void onViewReleased(View view, float xVelocity, float yVelocity) {
        int targetState = 3;
        int targetTop;

        // Y grows downward, so a negative velocity is an upward fling, and it always expands.
        if (yVelocity < 0.0f) {
            targetTop = this.behavior.expandedOffset;
        } else if (this.behavior.hideable && this.behavior.shouldHide(view, yVelocity)) {
            targetTop = this.behavior.parentHeight;
            targetState = 5;
        } else if (yVelocity == 0.0f) {
            int top = view.getTop();

            if (Math.abs(top - this.behavior.expandedOffset) < Math.abs(top - this.behavior.collapsedOffset)) {
                targetTop = this.behavior.expandedOffset;
            } else {
                targetTop = this.behavior.collapsedOffset;
                targetState = 4;
            }
        } else {
            targetTop = this.behavior.collapsedOffset;
            targetState = 4;
        }

        // A true result means motion remains, so state 2 is set and a SettleRunnable carrying
        // targetState is posted for the next animation frame.
        if (this.behavior.viewDragHelper.settleCapturedViewAt(view.getLeft(), targetTop)) {
            this.behavior.setState(2);
            ViewCompat.postOnAnimation(view, this.behavior.new SettleRunnable(view, targetState));
        } else {
            this.behavior.setState(targetState);
        }
    }

    @Override
    public int getViewVerticalDragRange(View view) {
        return this.behavior.hideable ? this.behavior.parentHeight - this.behavior.expandedOffset : this.behavior.collapsedOffset - this.behavior.expandedOffset;
    }

    @Override
    public int clampViewPositionVertical(View view, int top, int dy) {
        return clamp(top, this.behavior.expandedOffset, this.behavior.hideable ? this.behavior.parentHeight : this.behavior.collapsedOffset);
    }

    @Override
    public int clampViewPositionHorizontal(View view, int left, int dx) {
        return view.getLeft();
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (state == 1) {
            this.behavior.setState(1);
        }
    }

    @Override
    public boolean tryCaptureView(View view, int pointerId) {
        // No new capture happens while the state is 1, the value set when ViewDragHelper reports
        // dragging.
        if (this.behavior.state == 1) {
            return false;
        }

        if (this.behavior.touchingScrollingChild) {
            return false;
        }

        // In state 3 with the same pointer, a nested child that can still scroll up keeps the
        // gesture.
        if (this.behavior.state == 3 && this.behavior.activePointerId == pointerId) {
            View scrollingChild = (View) this.behavior.nestedScrollingChildRef.get();

            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                return false;
            }
        }

        return this.behavior.viewRef != null && this.behavior.viewRef.get() == view;
    }

    BottomSheetCallback(ViewPagerBottomSheetBehavior behavior) {
        super();
        this.behavior = behavior;
    }

    private int clamp(int value, int min, int max) {
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

    final ViewPagerBottomSheetBehavior behavior;
}
