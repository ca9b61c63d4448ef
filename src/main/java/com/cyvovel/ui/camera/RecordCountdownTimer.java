/*
 * Countdown timer whose ticks drive the recording clock shown on screen; finishing does nothing.
 */
package com.cyvovel.ui.camera;

import android.os.CountDownTimer;

import java.util.Locale;

class RecordCountdownTimer extends CountDownTimer {

  final CameraActivity activity;

  RecordCountdownTimer(CameraActivity cameraActivity, long l, long l1) {
    super(l, l1);
    activity = cameraActivity;
  }

  @Override
  public void onFinish() {

  }

  @Override
  public void onTick(long l) {
    // Each tick adds one to the activity's videoIndex and shows it as minutes and seconds.
    activity.videoIndex++;
    // e.g. videoIndex 75 shows 01:15; minutes also wrap at 60, so 3600 shows 00:00.
    int seconds = activity.videoIndex % 60;
    int minutes = (activity.videoIndex / 60) % 60;
    activity.counter.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
  }
}
