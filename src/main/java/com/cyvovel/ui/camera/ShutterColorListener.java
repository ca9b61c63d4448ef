/*
 * Copies each animated value into the shutter view's fill colour, repainting its middle circle
 * every frame; the animator must produce Integer values for the cast.
 */
package com.cyvovel.ui.camera;

import android.animation.ValueAnimator;

class ShutterColorListener implements ValueAnimator.AnimatorUpdateListener {
  final CameraActivity activity;

  ShutterColorListener(CameraActivity cameraActivity) {
    activity = cameraActivity;
  }

  public void onAnimationUpdate(ValueAnimator valueanimator) {
    int value = (int) valueanimator.getAnimatedValue();
    activity.shutter.setColor(value);
  }
}
