/*
 * When the ring's expand animation ends, asks the shining image view to remove that ring. This
 * ends the shine effect around the image.
 */
package mewe.emoji.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShineEndListener extends AnimatorListenerAdapter {

  final ShiningRingView ring;
  final ShiningImageView shiningView;

  ShineEndListener(ShiningRingView ring, ShiningImageView shiningView) {
    this.ring = ring;
    this.shiningView = shiningView;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    shiningView.removeShine(ring);
  }
}
