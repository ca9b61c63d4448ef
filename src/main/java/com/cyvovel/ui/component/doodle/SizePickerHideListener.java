/*
 * When the size picker's hide animation ends, the picker is set to GONE. Android also calls
 * onAnimationEnd after a cancel, so cancelled hides end the same way.
 */
package com.cyvovel.ui.component.doodle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SizePickerHideListener extends AnimatorListenerAdapter {
  final DoodleOptionsView optionsView;

  SizePickerHideListener(DoodleOptionsView optionsView) {
    this.optionsView = optionsView;
  }

  @Override
  public void onAnimationEnd(final Animator animation) {
    optionsView.sizePicker.setVisibility(View.GONE);
  }
}
