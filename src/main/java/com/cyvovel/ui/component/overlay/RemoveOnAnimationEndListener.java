/*
 * Animator listener that, once the animation finishes, clears focus and hides the keyboard through
 * onRemoved, then detaches its overlay from the stored parent view.
 */
package com.cyvovel.ui.component.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RemoveOnAnimationEndListener extends AnimatorListenerAdapter {
    final BaseOverlayEditText target;

    RemoveOnAnimationEndListener(BaseOverlayEditText target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.target.onRemoved();
        this.target.parentView.removeView(this.target);
    }
}
