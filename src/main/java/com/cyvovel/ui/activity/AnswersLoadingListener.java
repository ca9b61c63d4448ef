/*
 * Shows the answers loading indicator and disables the activity's action handler on every
 * infinite-scroll state change, whatever the new state value is.
 */
package com.cyvovel.ui.activity;

import android.view.View;

import unnamed.InfiniteScrollListener;

class AnswersLoadingListener extends InfiniteScrollListener {
  
  final AnswersActivity activity;

  AnswersLoadingListener(AnswersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStateChanged(int state) {
    activity.loadingIndicator.setVisibility(View.VISIBLE);
    activity.actionHandler.setEnabled(false);
  }
}
