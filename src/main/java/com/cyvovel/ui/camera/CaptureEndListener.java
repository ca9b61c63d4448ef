/*
 * Starts video recording on the camera activity when the animation this listener is attached to
 * ends.
 */
package com.cyvovel.ui.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CaptureEndListener extends AnimatorListenerAdapter {


  final CameraActivity activity;

  CaptureEndListener(CameraActivity cameraActivity) {
    activity = cameraActivity;
  }

  public void onAnimationEnd(Animator animator) {
    activity.startVideoRecording();
  }
}
