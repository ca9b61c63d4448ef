/*
 * Custom view that draws the camera shutter button: a translucent outer disc, a middle circle and,
 * while the state is not the audio state, an accent ring with an inner rounded square and sixteen
 * progress dots. Two values from 0 to 100 drive the drawing: progress shrinks the middle circle
 * toward the iris size and reveals the ring, and iconProgress rounds the inner square toward a
 * circle. setState and setRecording animate these through ObjectAnimator by property name, which
 * calls the public setters, and each setter invalidates the view. Sizes come from dimension
 * resources in initialize, and onSizeChanged centres the rectangles and dot positions in the new
 * bounds.
 */
package com.cyvovel.ui.camera;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.cyvovel.pro.R;
import com.cyvovel.util.TeamColorHelper;

import unnamed.SpringInterpolator;

public class ShutterView extends View {

  /**
   * Dots are spaced 360 / DOTS = 22.5 degrees apart, and addActiveDot stops at this count.
   */
  private static final int DOTS = 16;

  /**
   * The only named state: setState animates progress to 100 for it and to 0 for any other value.
   */
  public static final int STATE_AUDIO = 0;

  /**
   * Starts at 0, which equals STATE_AUDIO, so a first setState with STATE_AUDIO is ignored.
   */
  private int state;

  private RectF outerRect;
  private RectF innerRect;
  private RectF irisRect;
  /**
   * Scratch reference reused for each dot inside drawRing.
   */
  private RectF dotRect;

  private float dotSize;
  private int shutterSize;
  private int innerSize;
  private int ringSize;
  private int irisSize;

  private int accentColor;
  private int backgroundColor;
  private int fillColor;
  private int activeColor;

  private Paint backgroundPaint;
  private Paint innerPaint;
  private Paint irisPaint;
  private Paint activePaint;

  private ObjectAnimator progressAnimator;
  private ObjectAnimator iconAnimator;

  /**
   * Both start at 100: the full middle circle with no ring, and the inner square at its roundest.
   */
  private float progress = 100f;
  private float iconProgress = 100f;

  /**
   * How many dots, counted clockwise from the top, are painted with activePaint; reset to 0 by
   * setRecording.
   */
  private int activeDots;
  private RectF[] dots = new RectF[DOTS];
  /**
   * Shared scratch value: drawRing stores the square's corner radius here, then onDraw overwrites
   * it with the middle circle's radius.
   */
  private float animatedRadius;

  /**
   * Every constructor calls initialize, so sizes and paints are set whether the view is inflated
   * from XML or built in code.
   */
  public ShutterView(Context context) {
    super(context);
    initialize();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Background
    canvas.drawCircle(outerRect.centerX(), outerRect.centerY(), outerRect.width() / 2f, backgroundPaint);

    // Draw the ring when switching to recording state
    if (progress < 100f) {
      // The ring is drawn before the middle circle, so the circle covers its centre until progress
      // has dropped.
      drawRing(canvas);
    }

    // Middle circle whose radius shrinks towards the iris size as progress drops
    animatedRadius = (innerRect.width() / 2f - irisRect.width() / 2f) * progress / 100f + irisRect.width() / 2f;
    // e.g. inner width 100 and iris width 40 at progress 50 give (50 - 20) * 0.5 + 20 = 35; at
    // progress 0 the radius is half the iris width.
    canvas.drawCircle(innerRect.centerX(), innerRect.centerY(), animatedRadius, innerPaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Asks for at least the shutter size plus padding, but takes the spec size when larger
    // regardless of spec mode; width also adds the suggested minimum width, height does not.
    int minWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth() + shutterSize;
    int w = Math.max(minWidth, MeasureSpec.getSize(widthMeasureSpec));
    int minHeight = shutterSize + getPaddingBottom() + getPaddingTop();
    int h = Math.max(MeasureSpec.getSize(heightMeasureSpec), minHeight);
    setMeasuredDimension(w, h);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // onDraw and drawRing read these rectangles and the dots array, so they are rebuilt here,
    // centred, whenever the size changes.
    outerRect = new RectF(0, 0, shutterSize, shutterSize);
    outerRect.offsetTo(w / 2f - shutterSize / 2f, h / 2f - shutterSize / 2f);
    innerRect = new RectF(0, 0, innerSize, innerSize);
    innerRect.offsetTo(w / 2f - innerSize / 2f, h / 2f - innerSize / 2f);
    irisRect = new RectF(0, 0, irisSize, irisSize);
    irisRect.offsetTo(w / 2f - irisSize / 2f, h / 2f - irisSize / 2f);
    for(int i = 0; i < DOTS; i++) {
      // Each dot is a dotSize square placed at the top-left from dotPosition, so its centre lies
      // on the ring circle.
      PointF pos = dotPosition(w, h, i);
      RectF rect = new RectF(0, 0, dotSize, dotSize);
      rect.offsetTo(pos.x, pos.y);
      dots[i] = rect;
    }
  }

  public void addActiveDot() {
    // Once all DOTS are lit, further calls return without redrawing.
    if(activeDots == DOTS) {
      return;
    }
    activeDots++;
    invalidate();
  }

  public float getIconProgress() {
    return iconProgress;
  }

  public float getProgress() {
    return progress;
  }

  public int getState() {
    return state;
  }

  public void setColor(int color) {
    // Changes only the middle circle's paint; the ring and dots keep their colours.
    innerPaint.setColor(color);
    invalidate();
  }

  public void setIconProgress(float iconProgress) {
    this.iconProgress = iconProgress;
    invalidate();
  }

  public void setProgress(float progress) {
    this.progress = progress;
    invalidate();
  }

  public void setRecording(boolean recording) {
    // Lit dots are cleared at once; the first animation frame calls setIconProgress, which
    // redraws.
    activeDots = 0;
    // Recording animates iconProgress to 0, shrinking the square's corners to 5 px, and stopping
    // animates it back to 100, over 500 ms with a spring.
    iconAnimator = ObjectAnimator.ofFloat(this, "iconProgress", recording ? 0f : 100f);
    iconAnimator.setDuration(500);
    iconAnimator.setInterpolator(new SpringInterpolator());
    iconAnimator.start();
  }

  public void setState(int state) {
    // Repeating the current state returns early, so a running animation is not restarted.
    if(this.state == state) {
      return;
    }
    this.state = state;
    // Any state other than STATE_AUDIO animates progress to 0, which reveals the ring; the setter
    // is found through the property name, so renaming setProgress breaks the animation.
    progressAnimator = ObjectAnimator.ofFloat(this, "progress", this.state == STATE_AUDIO ? 100f : 0f);
    progressAnimator.setDuration(500);
    progressAnimator.setInterpolator(new SpringInterpolator());
    progressAnimator.start();
  }

  private void createPaints() {
    backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    backgroundPaint.setColor(backgroundColor);
    innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    innerPaint.setColor(fillColor);
    irisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    irisPaint.setColor(accentColor);
    activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    activePaint.setColor(activeColor);
  }

  private int dimenPixels(int id) {
    return getResources().getDimensionPixelSize(id);
  }

  // Top-left corner of the dot at the given index on the ring, starting at twelve o'clock
  private PointF dotPosition(int w, int h, int index) {
    float radius = ringSize / 2f;
    // Subtracting 90 degrees puts index 0 at the top; with y growing downward, higher indices go
    // clockwise, e.g. index 4 sits at 0 degrees on the right.
    float angle = index * 360f / DOTS - 90f;
    double radians = angle * Math.PI / 180.0;
    // The centre lies on a circle of radius ringSize / 2 around the view centre; shifting by half
    // a dot gives the top-left corner.
    float offsetX = (float) (w / 2f + Math.cos(radians) * radius) - dotSize / 2f;
    float offsetY = (float) (h / 2f + Math.sin(radians) * radius) - dotSize / 2f;
    return new PointF(offsetX, offsetY);
  }

  private void drawRing(Canvas canvas) {
    // Corner radius runs from 5 px at iconProgress 0 to half the iris width at 100; e.g. iris
    // width 40 at 50 gives (20 - 5) * 0.5 + 5 = 12.5, and at 100 the square draws as a circle.
    animatedRadius = (irisRect.width() / 2f - 5) * iconProgress / 100f + 5;
    // Background
    canvas.drawCircle(innerRect.centerX(), innerRect.centerY(), innerRect.width() / 2f, irisPaint);
    // White round rect
    canvas.drawRoundRect(irisRect, animatedRadius, animatedRadius, activePaint);
    // Dots
    for(int i = 0; i < DOTS; i++) {
      dotRect = dots[i];
      // Dots with index below activeDots use the white active paint and the rest the translucent
      // background paint, so lit dots fill clockwise from the top.
      canvas.drawCircle(dotRect.centerX(), dotRect.centerY(), dotRect.width() / 2f, activeDots > i ? activePaint : backgroundPaint);
    }
  }

  private void initialize() {
    // Colours load before paints because createPaints reads them.
    loadColors();
    createPaints();
    irisSize = dimenPixels(R.dimen.dimen_bigger);
    shutterSize = dimenPixels(R.dimen.camera_shutter_new);
    // Inner and ring sizes step inward from the shutter size; e.g. a 200 px shutter with
    // dimen_bigger 20 and dimen_above 30 gives inner 180 and ring 150.
    innerSize = shutterSize - dimenPixels(R.dimen.dimen_bigger);
    ringSize = innerSize - dimenPixels(R.dimen.dimen_above);
    // Ring circumference divided by 32, half the arc between two of sixteen dots, so the gap
    // between neighbours equals one dot; ring 150 gives about 14.7 px. The 32 stays tied to
    // sixteen dots only while DOTS is unchanged.
    dotSize = (float) (ringSize * Math.PI) / 32f;
  }

  private void loadColors() {
    // The accent colour fills the ring background; active and fill both resolve to white, so the
    // lit dots, the iris square and the middle circle match until setColor changes the fill.
    accentColor = TeamColorHelper.getTeamColor();
    backgroundColor = ContextCompat.getColor(getContext(), R.color.black_translucent);
    activeColor = ContextCompat.getColor(getContext(), R.color.white);
    fillColor = ContextCompat.getColor(getContext(), R.color.white);
  }

  public ShutterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public ShutterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  /**
   * The four-argument View constructor exists only from Lollipop, so this constructor cannot be
   * used on older releases.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ShutterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }
}
