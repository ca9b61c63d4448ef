/*
 * Turns a fling on the swipe view into the full open animation when the last recorded drag
 * direction points toward opening.
 */
package com.cyvovel.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import unnamed.ScreenUtils;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeView swipeView;

    SwipeGestureListener(SwipeView swipeView) {
        this.swipeView = swipeView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // direction is 1 after a rightward move and 0 after a leftward one. In left-to-right
        // layouts a right drag opens; in right-to-left layouts a left drag opens. Velocity is
        // never checked. Returning false lets onTouchEvent go on with the event.
        if (swipeView.direction == 1 && !ScreenUtils.isRtlLayout() || swipeView.direction == 0 && ScreenUtils.isRtlLayout()) {
            swipeView.animateOpen();
            return true;
        } else {
            return false;
        }
    }
}
