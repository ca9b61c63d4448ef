/*
 * Forwards every seek bar progress change to FiltersFragment.applyIntensity, which sets the
 * filter's intensity and re-renders; touch start and stop are ignored.
 */
package com.cyvovel.ui.component.filters;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class SeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {
  final FiltersFragment fragment;

  SeekBarListener(FiltersFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
  }

  @Override
  public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
    // fromUser is not checked, so programmatic changes that the seek bar reports are applied too.
    fragment.applyIntensity(value);
  }

  @Override
  public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
  }
}
