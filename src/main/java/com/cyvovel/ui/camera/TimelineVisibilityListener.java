/*
 * Keeps the recording timeline shown while its animation runs and hidden after it is cancelled or
 * ends. Reaching the end also stops a recording still in progress; Android calls onAnimationEnd
 * after onAnimationCancel too, so a cancelled timeline does the same.
 */
package com.cyvovel.ui.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TimelineVisibilityListener extends AnimatorListenerAdapter {
  final CameraActivity activity;

  TimelineVisibilityListener(CameraActivity cameraActivity) {
    activity = cameraActivity;
  }

  public void onAnimationCancel(Animator animator) {
    activity.timeline.setVisibility(View.GONE);
  }

  public void onAnimationEnd(Animator animator) {
    if(activity.recording) {
      activity.stopVideoRecording();
    }
    activity.timeline.setVisibility(View.GONE);
  }

  public void onAnimationStart(Animator animator) {
    activity.timeline.setVisibility(View.VISIBLE);
  }
}
