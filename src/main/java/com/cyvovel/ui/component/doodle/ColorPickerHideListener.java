/*
 * Ends the colour picker's hide animation by taking the picker out of layout and restoring the
 * colour button's icon to colorDrawable.
 */
package com.cyvovel.ui.component.doodle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ColorPickerHideListener extends AnimatorListenerAdapter {
  final DoodleOptionsView optionsView;

  ColorPickerHideListener(DoodleOptionsView optionsView) {
    this.optionsView = optionsView;
  }

  @Override
  public void onAnimationEnd(final Animator animation) {
    // Android also calls onAnimationEnd for cancelled animations, so the picker is hidden in that
    // case too.
    optionsView.colorPicker.setVisibility(View.GONE);
    optionsView.fabColor.setImageDrawable(optionsView.colorDrawable);
  }
}
