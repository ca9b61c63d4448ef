/*
 * Plain tap on the shutter: in video mode it starts or stops recording according to the activity's
 * recording flag, otherwise it takes a picture.
 */
package com.cyvovel.ui.camera;

import android.view.View;

class ShutterClickListener implements View.OnClickListener {
  final CameraActivity activity;

  ShutterClickListener(CameraActivity cameraActivity) {
    activity = cameraActivity;
  }

  public void onClick(View view) {
    if(activity.videoMode) {
      if(activity.recording) {
        activity.stopVideoRecording();
      } else {
        activity.startVideoRecording();
      }
    } else {
      activity.takePicture();
    }
  }
}
