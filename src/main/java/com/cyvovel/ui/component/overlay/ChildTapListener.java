/*
 * Turns a confirmed single tap on OverlayControllerView into focus for the child the controller
 * last picked, and opens the keyboard when that child is being edited.
 */
package com.cyvovel.ui.component.overlay;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ScreenUtils;

@SuppressWarnings("WeakerAccess")
class ChildTapListener extends GestureDetector.SimpleOnGestureListener {

  final OverlayControllerView view;

  ChildTapListener(OverlayControllerView view) {this.view = view;}

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    // A tap ends the gesture, so the controller's next down event chooses a child again.
    view.touching = false;

    // -1 means no touch has landed on a child since the view was created.
    if (view.focusedIndex == -1) {
      return false;
    }

    View child = view.getChildAt(view.focusedIndex);
    child.requestFocus();

    // Every child passes checkChild, so the cast holds. EmojiStickerView always returns false
    // here, so stickers never open the keyboard.
    if (((OverlayItem) child).isEditing()) {
      ScreenUtils.INSTANCE.showKeyboard(child);
    }

    return true;
  }
}
