/*
 * Animation listener built over the given views. Its restoreLayers override only sets the options
 * view's send button to GONE and does not call the base version.
 */
package com.cyvovel.ui.component.doodle;

import android.view.View;

import unnamed.ViewLayerAnimationListener;

class SendButtonHider extends ViewLayerAnimationListener {
  final DoodleOptionsView optionsView;

  SendButtonHider(DoodleOptionsView optionsView, View... views) {
    super(views);
    this.optionsView = optionsView;
  }

  @Override
  public void restoreLayers() {
    optionsView.send.setVisibility(View.GONE);
  }
}
