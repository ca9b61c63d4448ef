/*
 * Debounced ButterKnife click handler that passes each accepted tap straight to the camera
 * activity's switchCamera method, holding the binding and activity it was built with.
 */
package com.cyvovel.ui.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwitchCameraClickListener extends DebouncingOnClickListener {
  final CameraActivity_ViewBinding binding;
  final CameraActivity activity;

  SwitchCameraClickListener(CameraActivity_ViewBinding viewbinding, CameraActivity cameraActivity) {
    binding = viewbinding;
    activity = cameraActivity;
  }

  @Override
  public void doClick(View view) {
    activity.switchCamera();
  }
}
