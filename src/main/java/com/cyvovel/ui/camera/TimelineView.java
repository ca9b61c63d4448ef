/*
 * Thin progress bar filled from the left in the team colour. startAnimation runs a linear
 * ObjectAnimator from 0 to 1 over the given duration; it calls setProgress by name each frame, and
 * setProgress rebuilds the filled rectangle and redraws. The caller's listener receives the start,
 * end and cancel callbacks, and cancelAnimation stops the most recently started animator.
 */
package com.cyvovel.ui.camera;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.cyvovel.util.TeamColorHelper;

public class TimelineView extends View {

  private Rect progressRect;
  private Paint paint;

  private ObjectAnimator animator;

  public TimelineView(Context context) {
    super(context);
    initPaint(context);
  }

  public TimelineView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public TimelineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPaint(context);
  }

  public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint(context);
  }

  public void cancelAnimation() {
    if (animator != null) {
      animator.cancel();
    }
  }

  private void initPaint(Context context) {
    // Empty until the first setProgress, so nothing is drawn before an animation starts.
    progressRect = new Rect();
    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(TeamColorHelper.getTeamColor());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawRect(progressRect, paint);
  }

  public void setProgress(float progress) {
    // Progress is a fraction of the current width; e.g. 0.25 on a 400 px view fills 100 px at full
    // height.
    progressRect = new Rect(0, 0, (int) (getWidth() * progress), getHeight());
    invalidate();
  }

  public void startAnimation(long duration, Animator.AnimatorListener animatorListener) {
    // The property name must match setProgress, which the animator finds by reflection.
    animator = ObjectAnimator.ofFloat(this, "progress", 0, 1f);
    animator.setDuration(duration);
    animator.setInterpolator(new LinearInterpolator());
    animator.addListener(animatorListener);
    animator.start();
  }
}
