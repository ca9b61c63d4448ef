/*
 * Moves the input view against each vertical scroll of the list, keeping the offset in range, and
 * reports the whole-pixel offset to the view.
 */
package com.cyvovel.ui.component.inputView;

import android.support.v7.widget.RecyclerView;

class InputViewScrollListener extends RecyclerView.OnScrollListener {

  final BaseInputView inputView;

  InputViewScrollListener(BaseInputView inputView) {
    this.inputView = inputView;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    if (inputView.disabled) {
      return;
    }
    // The view may slide until only the text field's height is left showing. Example: view 300 and
    // field 100 give a maximum of 200; an offset of 150 with dy -80 becomes 230 and is clamped to
    // 200.
    int maxHeight = inputView.getViewHeight() - inputView.getTextField().getHeight();

    inputView.translationOffset -= dy;
    if (inputView.translationOffset > maxHeight) {
      inputView.translationOffset = maxHeight;
    } else if (inputView.translationOffset < 0) {
      inputView.translationOffset = 0;
    }

    // The cast truncates the offset for the listener, while the translation keeps the fraction.
    inputView.notifyHeightChanged((int) inputView.translationOffset);
    inputView.setTranslationY(inputView.translationOffset);
  }
}
