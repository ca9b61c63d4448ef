package com.cyvovel.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Tells the SwipeView's listener, if any, once the close animation has ended. */
class SwipeCloseAnimatorListener extends AnimatorListenerAdapter {
    private final SwipeView view;

    SwipeCloseAnimatorListener(SwipeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.openingListener != null) {
            view.openingListener.onClosed();
        }
    }
}
