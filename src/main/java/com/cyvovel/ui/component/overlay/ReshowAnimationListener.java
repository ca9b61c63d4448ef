/*
 * Second half of a sticker flip. When the shrink-to-zero animation ends, it mirrors the sticker's
 * bitmap while the sticker is invisible, then plays the grow-back animation with overshoot after a
 * short delay.
 */
package com.cyvovel.ui.component.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.animation.OvershootInterpolator;

import unnamed.BitmapUtils;
import unnamed.ScreenUtils;

@SuppressWarnings("WeakerAccess")
class ReshowAnimationListener extends AnimatorListenerAdapter {

  final EmojiStickerView view;
  final ObjectAnimator  animator;

  ReshowAnimationListener(EmojiStickerView view, ObjectAnimator animator) {
    this.view = view;
    this.animator = animator;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // The mirror happens at scale 0, so the swap is never seen. Each flip mirrors the current
    // bitmap again, so two flips restore it.
    view.bitmap = BitmapUtils.flipHorizontally(view.bitmap);
    view.setImageBitmap(view.bitmap);
    view.invalidate();
    // Changing the delay also delays the sticker's return to full size.
    animator.setStartDelay(ScreenUtils.INSTANCE.getMinSize());
    animator.setInterpolator(new OvershootInterpolator());
    animator.start();
  }
}
