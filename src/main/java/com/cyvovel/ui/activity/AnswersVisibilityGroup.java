/*
 * An animation listener over the given views whose layer-restore step also hides the activity's
 * photo preview holder.
 */
package com.cyvovel.ui.activity;

import android.view.View;

import unnamed.ViewLayerAnimationListener;

class AnswersVisibilityGroup extends ViewLayerAnimationListener {
  
  final AnswersActivity activity;

  AnswersVisibilityGroup(AnswersActivity activity, View... views) {
    super(views);
    this.activity = activity;
  }

  @Override
  public void restoreLayers() {
    activity.photoPreviewHolder.setVisibility(View.GONE);
  }
}
