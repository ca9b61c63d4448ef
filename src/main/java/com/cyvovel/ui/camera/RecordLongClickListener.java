/*
 * Long press arms hold-to-record when video is enabled and neither video nor gif mode is on,
 * starting the colour animation unless already recording.
 */
package com.cyvovel.ui.camera;

import android.view.View;

class RecordLongClickListener implements View.OnLongClickListener {
  final CameraActivity activity;

  RecordLongClickListener(CameraActivity cameraActivity) {
    activity = cameraActivity;
  }

  public boolean onLongClick(View view) {
    if(!activity.videoEnabled || activity.videoMode || activity.gifMode) {
      return true;
    }
    if(!activity.recording) {
      activity.colorAnimator.start();
    }
    // The touch listener acts on release only after this flag is set; every path returns true,
    // consuming the long press.
    activity.ready = true;
    return true;
  }
}
