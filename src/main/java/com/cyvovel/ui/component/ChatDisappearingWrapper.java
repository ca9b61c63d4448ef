/*
 * FrameLayout that forces itself square and draws a translucent circular ring over its children.
 * initPaint sets up the stroke in every constructor, and onMeasure uses the smaller available side
 * for both dimensions. onSizeChanged insets the arc bounds by half the stroke width, and
 * dispatchDraw paints the ring after the children.
 */
package com.cyvovel.ui.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyvovel.pro.R;

public class ChatDisappearingWrapper extends FrameLayout {

  private Paint          paint  = new Paint(Paint.ANTI_ALIAS_FLAG);
  private RectF          bounds = new RectF();

  public ChatDisappearingWrapper(Context context) {
    super(context);
    initPaint();
  }

  public ChatDisappearingWrapper(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public ChatDisappearingWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  @TargetApi(21) public ChatDisappearingWrapper(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPaint();
  }

  private void initPaint() {
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dimen_normal));
    paint.setColor(ContextCompat.getColor(getContext(), R.color.black_translucent));
  }

  @Override protected void dispatchDraw(Canvas canvas) {
    // Drawing after super places the ring on top of the child views.
    super.dispatchDraw(canvas);

    canvas.drawArc(bounds, 0, 360, false, paint);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // For example, a 300 by 200 spec gives 200 by 200 EXACTLY specs. The incoming modes are
    // discarded, so an UNSPECIFIED size of 0 yields a 0 by 0 view.
    int size = Math.min(width, height);

    super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // A stroke is centred on its path, so insetting by half its width keeps the outer edge inside
    // the view. With a 4 px stroke on a 200 px view, the oval spans 2 to 198.
    float halfStrokeWidth = paint.getStrokeWidth() / 2;
    bounds.set(halfStrokeWidth, halfStrokeWidth, w - halfStrokeWidth, h - halfStrokeWidth);
  }
}
