/*
 * Snaps raw device orientation readings to quarter turns and calls the camera activity's
 * updateRotation only when the snapped angle changes, using the activity's sensorOrientation field
 * as the last accepted angle.
 */
package com.cyvovel.ui.camera;

import android.content.Context;
import android.view.OrientationEventListener;

class CameraOrientationListener extends OrientationEventListener {

  final CameraActivity activity;

  CameraOrientationListener(CameraActivity cameraActivity, Context applicationContext) {
    super(applicationContext);
    activity = cameraActivity;
  }

  @Override
  public void onOrientationChanged(int orientation) {
    if (orientation == ORIENTATION_UNKNOWN) {
      return;
    }
    int distance = Math.abs(orientation - activity.sensorOrientation);
    // Takes the shorter way round the circle, so a reading of 350 against a stored 0 is 10 degrees
    // apart, not 340.
    distance = Math.min(distance, 360 - distance);
    if (distance > 60) {
      // Only moves of more than 60 degrees are rounded to the nearest multiple of 90; e.g. 100
      // against 0 gives (100 + 45) / 90 * 90 = 90.
      orientation = (orientation + 45) / 90 * 90;
      // A reading of 315 or more rounds up to 360, which the modulo folds back to 0.
      orientation = orientation % 360;
      if (orientation != activity.sensorOrientation) {
        activity.sensorOrientation = orientation;
        activity.updateRotation();
      }
    }
  }
}
