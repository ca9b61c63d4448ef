/*
 * At the end of an animation, calls onRemoved on the text item first and only then removes it from
 * its parent view.
 */
package com.cyvovel.ui.component.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ViewRemovingListener extends AnimatorListenerAdapter {

    final OverlayTextView overlay;

    ViewRemovingListener(OverlayTextView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        overlay.onRemoved();
        overlay.parentView.removeView(overlay);
    }
}
