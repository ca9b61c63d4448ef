/*
 * Handles the finger lifting after a long press set the activity's ready flag: it stops an active
 * recording or cancels the pending colour animation, then clears ready.
 */
package com.cyvovel.ui.camera;

import android.view.MotionEvent;
import android.view.View;

class RecordTouchListener implements View.OnTouchListener {
  final CameraActivity activity;

  RecordTouchListener(CameraActivity cameraActivity) {
    activity = cameraActivity;
  }

  public boolean onTouch(View view, MotionEvent motionEvent) {
    if(!activity.ready) {
      return false;
    }
    int action = motionEvent.getAction();
    // Events before arming, or other than up and cancel, return false so the view's normal touch
    // handling continues.
    if(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
      return false;
    }
    if(activity.videoMode) {
      // In video mode the release is consumed but ready stays set.
      return true;
    }
    if(activity.recording) {
      activity.stopVideoRecording();
    } else {
      activity.colorAnimator.cancel();
    }
    activity.ready = false;
    return true;
  }
}
