/*
 * Click listener that forwards a click to VideoPreviewActivity.optionsSend through Butter Knife's
 * debounced click handling.
 */
package com.cyvovel.ui.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoSendClickListener extends DebouncingOnClickListener {
  final VideoPreviewActivity_ViewBinding binding;

  final VideoPreviewActivity activity;

  VideoSendClickListener(VideoPreviewActivity_ViewBinding binding,
      VideoPreviewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view argument is unused; every click maps to the same call.
    activity.optionsSend();
  }
}
