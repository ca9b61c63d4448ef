/*
 * Keeps a pulse looping: when an animation this listens to ends, it restarts the view's
 * pulseAnimator after a 1000 ms start delay, and stops once that field has been set to null.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PulseAnimationListener extends AnimatorListenerAdapter {

    final ChatShareOptionsView view;

    PulseAnimationListener(ChatShareOptionsView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if(this.view.pulseAnimator == null) {
            return;
        }
        this.view.pulseAnimator.setStartDelay(1000L);
        this.view.pulseAnimator.start();
    }
}
