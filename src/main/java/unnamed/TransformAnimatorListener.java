package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Keeps the doodle locked against touches while an item animates to its transform. */
class TransformAnimatorListener extends AnimatorListenerAdapter {
  final DoodleController owner;

  TransformAnimatorListener(DoodleController owner) {
    this.owner = owner;
  }

  @Override public void onAnimationStart(Animator animation) {
    owner.locked = true;
  }

  @Override public void onAnimationEnd(Animator animation) {
    owner.locked = false;
    owner.host.invalidate2();
  }
}
