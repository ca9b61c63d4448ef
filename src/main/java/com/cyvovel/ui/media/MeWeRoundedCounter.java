/*
 * Draws a circular progress ring: a translucent track, an optional tick at the top, and a coloured
 * arc filled either by whole parts (addPart out of setPartsCount) or by a 0 to 1 progress value
 * that startTimer animates through ProgressCountDownTimer. onMeasure forces a square, onLayout
 * derives the ring bounds and tick path from the size, and onDraw uses them. reset cancels the
 * timer and clears both kinds of fill.
 */
package com.cyvovel.ui.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.cyvovel.pro.R;

@SuppressWarnings("ALL")
public class MeWeRoundedCounter extends View {

    /**
     * Used as the divisor that halves lengths in the geometry; it is static, so changing it
     * changes every instance.
     */
    public static float scale = 2.f;
    /**
     * -90 degrees is twelve o'clock, where both arcs start.
     */
    public static float startAngle = -90f;
    private int partCount;
    private float totalParts;
    /**
     * True means the arc follows filledParts / totalParts; false means it follows progress.
     */
    private boolean partsMode = true;
    private int strokeWidth;
    private Paint progressPaint;
    private Paint progressTickPaint;
    private Paint tickPaint;
    private boolean showTicks;
    private Paint trackPaint;
    private RectF bounds = new RectF();
    private int tickLength;
    private int partSpacing;
    private Path tickPath;
    private float filledParts;
    private float progress;
    private CountDownTimer timer;

    public MeWeRoundedCounter(Context context) {
        super(context);

        initPaints();
    }

    public MeWeRoundedCounter(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    /**
     * All sizes derive from one dimension: with a 9 px stroke the tick length and tick stroke are
     * 3 px and the part spacing is 18 px.
     */
    private void initPaints() {
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.dimen_normal);
        tickLength = strokeWidth / 3;
        partSpacing = strokeWidth * 2;
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_translucent));
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.app_blue));
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(strokeWidth / 3.f);
        tickPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_translucent));
        progressTickPaint = new Paint(tickPaint);
        progressTickPaint.setColor(ContextCompat.getColor(getContext(), R.color.app_blue));
        tickPath = new Path();
    }

    public MeWeRoundedCounter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MeWeRoundedCounter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initPaints();
    }

    public void setShowTicks(boolean showTicks) {
        this.showTicks = showTicks;
    }

    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        filledParts = 0;
        progress = 0f;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In parts mode progress only affects the tick colour.
        boolean isFilled = filledParts > 0 || progress > 0f;

        // With the default start angle the sweep is 450 degrees, so the track covers the whole
        // ring.
        canvas.drawArc(bounds, startAngle, 360.f - startAngle, false, trackPaint);

        if (showTicks) {
            canvas.drawPath(tickPath, isFilled ? progressTickPaint : tickPaint);
        }

        if (partsMode) {
            if (filledParts > 0) {
                canvas.drawArc(bounds, startAngle, arcSweep(startAngle), false, progressPaint);
            }
        } else {
            // With startAngle -90 this is 360 * progress, e.g. 0.25 fills a quarter of the ring
            // clockwise from the top.
            canvas.drawArc(bounds, startAngle, (270.f - startAngle) * progress, false, progressPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // bounds are inset by half the stroke plus the top padding so the stroke stays inside the
        // view.
        float radius = progressPaint.getStrokeWidth() / scale;
        radius += getPaddingTop();
        bounds.set(
                radius,
                radius,
                getWidth() - radius,
                getHeight() - radius
        );



        // periodSum is the ring's circumference, and partCount is how many segments of twice the
        // stroke width fit around it: 200 px wide bounds with a 9 px stroke give 628.3 / 18, so 34
        // parts.
        double periodSum = bounds.width() * Math.PI;
        float tickRadius = radius + strokeWidth / scale;
        radius = bounds.width() / scale;
        partCount = (int) (periodSum / (strokeWidth * 2));

        // Part index 0 sits at -90 degrees, so both points share the same x and the tick is a
        // short vertical line above the centre.
        PointF startPoint = pointOnCircle(bounds.width(), bounds.height(), 0, radius - strokeWidth / scale, strokeWidth / scale - tickLength / scale);
        PointF endPoint = pointOnCircle(bounds.width(), bounds.height(), 0, radius + partSpacing - strokeWidth / scale + tickLength, strokeWidth / scale - tickLength / scale);

        tickPath.reset();
        tickPath.moveTo(
                startPoint.x + tickRadius,
                startPoint.y + tickRadius - (tickLength * 3.5f)
        );
        tickPath.lineTo(
                endPoint.x + tickRadius,
                endPoint.y + tickRadius
        );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller offered size for both sides so the ring is a circle.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        final int size = Math.min(width, height);
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        );
    }

    /**
     * Parts draw as filledParts / totalParts of the ring, so this must be set before addPart is
     * used.
     */
    public void setPartsCount(int totalParts) {
        this.totalParts = totalParts;
    }

    public void setPartsMode(boolean partsMode) {
        this.partsMode = partsMode;
    }

    /**
     * Expected range is 0 to 1; it redraws at once, while the colour and tick setters take effect
     * at the next draw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        progressTickPaint.setColor(color);
    }

    /**
     * Progress updates every 12 ms; reset cancels the timer stored here.
     */
    public void startTimer(long durationMs, OnCompleteListener listener) {
        long updateDelay = 12;
        timer = new ProgressCountDownTimer(this, durationMs, updateDelay, durationMs, listener);
        timer.start();
    }

    public void addPart() {
        filledParts++;
        invalidate();
    }

    /**
     * When all parts are filled the sweep is angleFor(partCount, partCount) + 90 + 10 = 370
     * degrees, overlapping the start so the ring closes; otherwise 2 of 4 parts, for example, give
     * 180 degrees.
     */
    private float arcSweep(float startAngle) {
        if (filledParts == totalParts) {
            return angleFor(partCount, partCount) - startAngle + 10;
        }

        return (filledParts / totalParts) * 360.f;
    }

    private PointF pointOnCircle(float totalWidth, float totalHeight, int partIndex, float radius, float tickOffset) {
        float angle = angleFor(partCount, partIndex);

        double ax = totalWidth / scale;
        double ay = totalHeight / scale;
        double x = ax + ((radius) * Math.cos(Math.PI * angle / 180.f));
        double y = ay + ((radius) * Math.sin(Math.PI * angle / 180.f));

        return new PointF(
                (float) x - tickOffset,
                (float) y - tickOffset
        );
    }

    /**
     * Angle of a part boundary with part 0 at -90 degrees: with 36 parts, part 9 lands at 0
     * degrees, three o'clock.
     */
    private static float angleFor(int partCount, int partIndex) {
        float period = 360f / partCount;
        return period * partIndex - 90;
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
