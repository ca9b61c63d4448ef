/*
 * Debounced ButterKnife click handler whose only work is calling the camera activity's flash
 * method for each accepted tap on the bound view.
 */
package com.cyvovel.ui.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FlashClickListener extends DebouncingOnClickListener {
  final CameraActivity_ViewBinding binding;
  final CameraActivity activity;

  FlashClickListener(CameraActivity_ViewBinding viewbinding, CameraActivity cameraActivity) {
    binding = viewbinding;
    activity = cameraActivity;
  }

  @Override
  public void doClick(View view) {
    activity.flash();
  }
}
