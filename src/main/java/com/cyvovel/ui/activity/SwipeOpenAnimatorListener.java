package com.cyvovel.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Tells the SwipeView's listener, if any, once the open animation has ended. */
class SwipeOpenAnimatorListener extends AnimatorListenerAdapter {
    private final SwipeView view;

    SwipeOpenAnimatorListener(SwipeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.openingListener != null) {
            view.openingListener.onOpened();
        }
    }
}
