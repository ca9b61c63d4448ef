/*
 * Handles single taps on a sticker. On a focused sticker, a tap on the close handle removes it
 * with animation, a tap on the flip handle flips a loaded sticker, and any other tap reopens the
 * emoji picker.
 */
package com.cyvovel.ui.component.overlay;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ViewTapListener extends GestureDetector.SimpleOnGestureListener {

  final EmojiStickerView view;

  ViewTapListener(EmojiStickerView view) {
    this.view = view;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    // Close is tested first. Tap coordinates and the handle rects are both in the view's own
    // coordinates, so they can be compared directly.
    if (view.isFocused() && view.closeBounds.contains((int) e.getX(), (int) e.getY())) {
      view.removeWithAnimation();
      return true;
    } else if (view.isFocused() && view.loaded && view.flipBounds.contains((int) e.getX(), (int) e.getY())) {
      view.flip();
    } else if (view.isFocused() && view.listener != null) {
      view.listener.onEmojiPicked(view.emojiPickedListener);
    }

    // For a flip or picker tap, this returns the base listener's result, which is false. Only a
    // close tap reports the tap as handled.
    return super.onSingleTapConfirmed(e);
  }
}
