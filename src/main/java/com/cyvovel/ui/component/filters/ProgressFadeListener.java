/*
 * Listener for the thumbnail fade in FiltersFragment, with the faded views passed on to
 * LayerTypeAnimatorListener.
 */
package com.cyvovel.ui.component.filters;

import android.animation.Animator;
import android.view.View;

import unnamed.LayerTypeAnimatorListener;

class ProgressFadeListener extends LayerTypeAnimatorListener {
  final FiltersFragment fragment;

  ProgressFadeListener(FiltersFragment fragmentParam, View... views) {
    super(views);
    this.fragment = fragmentParam;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    fragment.progress.setVisibility(View.GONE);
    // Alpha goes back to 1 so the wheel is visible again if it is shown later.
    fragment.progress.setAlpha(1F);
    // Starts the first selection, which restores a filter preset through setSourceImage if there
    // is one.
    fragment.onThumbSelected(0);
  }
}
