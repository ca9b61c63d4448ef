/*
 * Ends a sticker's shrink-out animation by clearing its focus and then detaching it from its
 * parent view.
 */
package com.cyvovel.ui.component.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

@SuppressWarnings("WeakerAccess")
class RemoveViewListener extends AnimatorListenerAdapter {

  final EmojiStickerView view;

  RemoveViewListener(EmojiStickerView view) {this.view = view;}

  @Override
  public void onAnimationEnd(Animator animation) {
    // Clearing focus first runs the sticker's focus-loss handling, which dismisses the picker,
    // while it is still attached.
    view.onRemoved();
    view.parentView.removeView(view);
  }
}
