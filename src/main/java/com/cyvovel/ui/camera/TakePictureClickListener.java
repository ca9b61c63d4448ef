/*
 * Debounced ButterKnife click handler that passes each accepted tap straight to the camera
 * activity's takePicture method, holding the binding and activity it was built with.
 */
package com.cyvovel.ui.camera;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakePictureClickListener extends DebouncingOnClickListener {
  final CameraActivity_ViewBinding _binding;
  final CameraActivity activity;

  TakePictureClickListener(CameraActivity_ViewBinding viewbinding, CameraActivity cameraActivity) {
    _binding = viewbinding;
    activity = cameraActivity;
  }

  @Override
  public void doClick(View view) {
    activity.takePicture();
  }
}
