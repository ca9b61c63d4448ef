/*
 * Click listener that forwards a click to VideoPreviewActivity.switchTimer.
 */
package com.cyvovel.ui.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoTimerClickListener extends DebouncingOnClickListener {
  final VideoPreviewActivity_ViewBinding binding;

  final VideoPreviewActivity activity;

  VideoTimerClickListener(VideoPreviewActivity_ViewBinding binding,
      VideoPreviewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // DebouncingOnClickListener calls doClick only for clicks it does not filter out as rapid
    // repeats.
    activity.switchTimer();
  }
}
