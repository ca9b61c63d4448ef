/*
 * When the ring's fade animation ends, sets the ring's progress back to zero and redraws it so the
 * central glow disappears.
 */
package mewe.emoji.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ProgressResetListener extends AnimatorListenerAdapter {

  final ShiningRingView owner;

  ProgressResetListener(ShiningRingView owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    owner.ringProgress = 0;
    owner.invalidate();
  }
}
