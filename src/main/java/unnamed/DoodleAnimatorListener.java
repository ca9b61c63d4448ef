/*
 * Locks the doodle controller while a sticker's animation runs. When the animation ends, it
 * unlocks the controller, removes that sticker, clears the selection and redraws the host.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cyvovel.ui.component.doodle.EmojiStickerItem;

class DoodleAnimatorListener extends AnimatorListenerAdapter {
  final DoodleController owner;
  final EmojiStickerItem view;

  DoodleAnimatorListener(DoodleController owner, EmojiStickerItem view) {
    this.owner = owner;
    this.view = view;
  }

  @Override public void onAnimationStart(Animator animation) {
    owner.locked = true;
  }

  @Override public void onAnimationEnd(Animator animation) {
    // Unlocking happens before the removal, so locked is already false when the redraw runs.
    owner.locked = false;
    owner.removeItem(view);
    owner.resetSelection();
    owner.host.invalidate2();
  }
}
