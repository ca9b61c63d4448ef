/*
 * Click listener that forwards a click to VideoPreviewActivity.optionsDelete.
 */
package com.cyvovel.ui.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoDeleteClickListener extends DebouncingOnClickListener {
  final VideoPreviewActivity_ViewBinding binding;

  final VideoPreviewActivity activity;

  VideoDeleteClickListener(VideoPreviewActivity_ViewBinding binding,
      VideoPreviewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // DebouncingOnClickListener calls doClick only for clicks it does not filter out as rapid
    // repeats.
    activity.optionsDelete();
  }
}
