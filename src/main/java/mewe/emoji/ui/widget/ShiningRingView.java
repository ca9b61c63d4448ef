/*
 * Draws a one-shot shine around an image: seven short dashes on two ellipses spread outward while
 * a glow point grows at the image's center. The first draw measures the target image, places the
 * center relative to this view's parent, and starts both animators. Their update listeners write
 * the scale and progress fields that the next onDraw reads. When expansion ends the ring is
 * removed through the target, and when the fade ends the glow is reset to zero.
 */
package mewe.emoji.ui.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;


public class ShiningRingView extends View {

  /** Quartic ease-out: fast start, slow finish. */
  private static final TimeInterpolator QUART_OUT = t -> 1f - (float) Math.pow(1f - t, 4);

  /**
   * Drives scale from 1 to 1.5 over 1.5 s, after a 200 ms delay.
   */
  private final ValueAnimator expandAnimator = new ValueAnimator();
  /**
   * Drives ringProgress from 0 to 1.1 in 200 ms, which sizes the central glow.
   */
  private final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0, 1.1f);
  private final Paint innerPaint;
  private final Paint ringPaint;
  private final Paint highlightPaint;
  private final RectF outerRect = new RectF();
  private final RectF innerRect = new RectF();
  private float scale;
  /**
   * Package-visible so the fade end listener can reset it.
   */
  float ringProgress;
  private int centerX;
  private int centerY;
  private int imageWidth;
  private int imageHeight;
  private ShiningImageView target;
  private boolean started;

  public ShiningRingView(Context c, ShiningImageView target, int ringColor,
      int innerColor) {
    super(c);
    expandAnimator.setFloatValues(1, 1.5f);
    expandAnimator.setDuration(1500);
    expandAnimator.setStartDelay(200);
    expandAnimator.setInterpolator(QUART_OUT);
    // Static call, so it sets the frame delay for every value animator, not only this view's.
    ValueAnimator.setFrameDelay(25);
    this.target = target;

    highlightPaint = new Paint();
    highlightPaint.setColor(Color.WHITE);
    highlightPaint.setStrokeWidth(20);
    highlightPaint.setStrokeCap(Paint.Cap.ROUND);

    ringPaint = new Paint();
    ringPaint.setColor(ringColor);
    ringPaint.setStrokeWidth(10);
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setStrokeCap(Paint.Cap.ROUND);

    innerPaint = new Paint();
    innerPaint.setColor(innerColor);
    innerPaint.setStrokeWidth(20);
    innerPaint.setStyle(Paint.Style.STROKE);
    innerPaint.setStrokeCap(Paint.Cap.ROUND);

    ValueAnimator.setFrameDelay(25);
    fadeAnimator.setDuration(200);
    fadeAnimator.setInterpolator(QUART_OUT);
    fadeAnimator.addUpdateListener(animation -> {
      ringProgress = (float) animation.getAnimatedValue();
      invalidate();
    });
    fadeAnimator.addListener(new ProgressResetListener(this));
    expandAnimator.addListener(new ShineEndListener(this, target));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The dashes are 360/7 = 51.43 degrees apart. Each arc sweeps 0.1 degree, so with round caps
    // it shows as a dot as wide as the stroke. As scale goes from 1 to 1.5 the start angle turns
    // by up to 10 degrees, and the second set trails the first by 20 degrees.
    for (int i = 0; i < 7; i++) {
      float sa = 1 + i * 51.42857f;
      canvas.drawArc(outerRect, sa + ((scale - 1) * 20), 0.1f, false, innerPaint);
      canvas.drawArc(innerRect, sa - 20 + ((scale - 1) * 20), 0.1f, false, ringPaint);
    }
    // Set after the arcs are drawn, so the arcs keep the width from the expand listener while the
    // center point uses the glow width. A 100-pixel image at progress 1 gives 130.
    innerPaint.setStrokeWidth(imageWidth * ringProgress * 1.3f);
    if (ringProgress != 0) {
      // The white highlight is 8 pixels narrower, leaving a colored rim. At zero progress it is
      // set to 0 rather than -8.
      highlightPaint.setStrokeWidth(imageWidth * ringProgress * 1.3f - 8);
    } else {
      highlightPaint.setStrokeWidth(0);
    }
    canvas.drawPoint(centerX, centerY, innerPaint);
    canvas.drawPoint(centerX, centerY, highlightPaint);
    // Deferred to the first draw so the target's width, height and screen position are read from
    // its layout.
    if (!started) {
      started = true;
      startAnimation(target);
    }
  }

  private void startAnimation(ShiningImageView i) {
    imageWidth = i.getWidth();
    imageHeight = i.getHeight();

    int[] imageLoc = new int[2];
    i.getLocationOnScreen(imageLoc);

    int[] loc = new int[2];
    ((View) getParent()).getLocationOnScreen(loc);
    // Center in parent coordinates: an image at screen x 300 with width 100, and a parent at x 50,
    // give 300 - 50 + 50 = 300.
    centerX = imageLoc[0] - loc[0] + imageWidth / 2;
    centerY = imageLoc[1] - loc[1] + imageHeight / 2;

    expandAnimator.addUpdateListener(animation -> {
      scale = (float) animation.getAnimatedValue();
      // Integer division comes first, so width 101 gives 50 * (1.5 - scale). Both widths shrink to
      // 0 as scale reaches 1.5.
      innerPaint.setStrokeWidth(imageWidth / 2 * (1.5f - scale));
      ringPaint.setStrokeWidth(imageWidth / 3 * (1.5f - scale));
      // The first dash set sits on an ellipse with half-axes of the image size / 1.5 times scale,
      // the second on size / 1.7 times scale.
      outerRect.set(centerX - imageWidth / 1.5f * scale, centerY - imageHeight / 1.5f * scale,
          centerX + imageWidth / 1.5f * scale, centerY + imageHeight / 1.5f * scale);
      innerRect.set(centerX - imageWidth / 1.7f * scale, centerY - imageHeight / 1.7f * scale,
          centerX + imageWidth / 1.7f * scale, centerY + imageHeight / 1.7f * scale);
      invalidate();
    });
    // Both start together. The fade finishes in 200 ms, while expansion is still inside its 200 ms
    // start delay.
    expandAnimator.start();
    fadeAnimator.start();
  }
}
