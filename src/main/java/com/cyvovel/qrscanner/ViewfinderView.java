/*
 * Overlay drawn over the camera preview. It darkens the area outside the preview's framing
 * rectangle, strokes four corner brackets inside it, then draws either the result bitmap or a
 * pulsing line with possible result points. Points are drawn large on one pass, kept as
 * lastResultPoints and drawn small on the next, then dropped. While no bitmap is shown, each pass
 * schedules a redraw of the frame area 80 ms later, which drives the animation.
 */
package com.cyvovel.qrscanner;

import com.google.zxing.ResultPoint;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AP;

public class ViewfinderView extends View {
    /**
     * Eight alpha steps rising from 0 to 255 and back, one per pass; at the 80 ms redraw delay one
     * pulse lasts about 640 ms.
     */
    protected static final int[] laserAlphas = {0, 64, 128, 192, 255, 192, 128, 64};
    protected AP cameraPreview;
    /**
     * Replaced by a new list whenever a pass consumes its points, so a reference kept elsewhere
     * stops reaching later passes.
     */
    protected List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
    protected List<ResultPoint> lastResultPoints;
    protected final int maskColor;
    protected final int resultColor;
    protected final int laserColor;
    protected final int resultPointColor;
    protected int laserAlphaIndex;
    /**
     * When set, the mask uses resultColor and the bitmap replaces the line and points.
     */
    protected Bitmap previewBitmap;

    private Path cornerPath = new Path();
    private int cornerSize;
    private int cornerMargin;

    protected final Paint maskPaint;
    protected final Paint cornerPaint;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(getResources().getDimensionPixelSize(ViewFinderResourceIds.view_finder_stroke_width));
        cornerPaint.setDither(true);
        cornerPaint.setStyle(Paint.Style.STROKE);
        CornerPathEffect cornerPathEffect = new CornerPathEffect(10);
        cornerPaint.setPathEffect(cornerPathEffect);
        cornerPaint.setAntiAlias(true);
        cornerSize = getResources().getDimensionPixelSize(ViewFinderResourceIds.view_finder_corner_size);
        cornerMargin = getResources().getDimensionPixelSize(ViewFinderResourceIds.view_finder_corner_margin);

        // XML attributes override the color resources, and the result-point color defaults to
        // white; the array is recycled once read.
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, QrStyleableIds.qr_finder);
        maskColor = styledAttributes.getColor(QrStyleableIds.qr_finder_qr_viewfinder_mask, getResources().getColor(QrResourceIds.qr_viewfinder_mask));
        resultColor = styledAttributes.getColor(QrStyleableIds.qr_finder_qr_result_view, getResources().getColor(QrResourceIds.qr_result_view));
        laserColor = styledAttributes.getColor(QrStyleableIds.qr_finder_qr_viewfinder_laser, getResources().getColor(QrResourceIds.qr_viewfinder_laser));
        resultPointColor = styledAttributes.getColor(QrStyleableIds.qr_finder_qr_possible_result_points, Color.WHITE);
        styledAttributes.recycle();

        laserAlphaIndex = 0;
        possibleResultPoints = new ArrayList<ResultPoint>(5);
        lastResultPoints = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Returning early also skips the delayed redraw, so the animation stops until something
        // else invalidates the view.
        if (cameraPreview == null) {
            return;
        }
        Rect frame = cameraPreview.getFramingRect();
        Rect previewFrame = cameraPreview.getPreviewFramingRect();
        if (frame == null || previewFrame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        maskPaint.setColor(previewBitmap != null ? resultColor : maskColor);
        // The side bands span top to bottom+1, and the right and bottom bands start at right+1 and
        // bottom+1, so the frame's edge pixels stay clear. With top 100 and bottom 400, rows 0-99
        // and 401 onward are masked.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);

        cornerPath.reset();
        // Top-left bracket runs from cornerSize below the inset corner up to it, then
        // cornerSize+10 to the right. With left 100, top 200, margin 8 and size 40 it goes
        // (108,248), (108,208), (158,208).
        cornerPath.moveTo(frame.left + cornerMargin, frame.top + cornerMargin + cornerSize);
        cornerPath.lineTo(frame.left + cornerMargin, frame.top + cornerMargin);
        cornerPath.lineTo(frame.left + cornerMargin + cornerSize + 10, frame.top + cornerMargin);

        canvas.drawPath(cornerPath, cornerPaint);

        cornerPath.reset();
        cornerPath.moveTo(frame.right - cornerMargin, frame.top + cornerMargin + cornerSize);
        cornerPath.lineTo(frame.right - cornerMargin, frame.top + cornerMargin);
        cornerPath.lineTo(frame.right - cornerMargin - cornerSize - 10, frame.top + cornerMargin);

        canvas.drawPath(cornerPath, cornerPaint);

        cornerPath.reset();
        // Bottom brackets start cornerSize above the bottom inset and run down to it before
        // turning.
        cornerPath.moveTo(frame.left + cornerMargin, frame.bottom - cornerMargin - cornerSize);
        cornerPath.lineTo(frame.left + cornerMargin, frame.bottom - cornerMargin);
        cornerPath.lineTo(frame.left + cornerMargin + cornerSize + 10, frame.bottom - cornerMargin);

        canvas.drawPath(cornerPath, cornerPaint);

        cornerPath.reset();
        cornerPath.moveTo(frame.right - cornerMargin, frame.bottom - cornerMargin - cornerSize);
        cornerPath.lineTo(frame.right - cornerMargin, frame.bottom - cornerMargin);
        cornerPath.lineTo(frame.right - cornerMargin - cornerSize - 10, frame.bottom - cornerMargin);

        canvas.drawPath(cornerPath, cornerPaint);

        if (previewBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            maskPaint.setAlpha(160);
            // A null source rectangle scales the whole bitmap into frame.
            canvas.drawBitmap(previewBitmap, null, frame, maskPaint);
        } else {
            // Draw a pulsing "laser scanner" line through the middle of the frame
            maskPaint.setColor(laserColor);
            // setColor also sets alpha from the color, so setAlpha must come after it.
            maskPaint.setAlpha(laserAlphas[laserAlphaIndex]);
            laserAlphaIndex = (laserAlphaIndex + 1) % laserAlphas.length;
            // E.g. top 100 and height 300 give middle 250, and the line covers rows 249 to 251,
            // inset 2 pixels on the left and 1 on the right.
            int middle = frame.height() / 2 + frame.top;
            canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, maskPaint);

            // Maps preview-frame coordinates to the screen: a 600-wide frame over a 300-wide
            // preview frame scales by 2.0, so x 50 lands at frame.left + 100.
            float scaleX = (float)frame.width() / (float)previewFrame.width();
            float scaleY = (float)frame.height() / (float)previewFrame.height();

            List<ResultPoint> currentPossible = possibleResultPoints;
            List<ResultPoint> currentLast = lastResultPoints;
            int frameLeft = frame.left;
            int frameTop = frame.top;

            // With no new points the field is cleared, but currentLast still draws the previous
            // set once more below.
            if (currentPossible.isEmpty()) {
                lastResultPoints = null;
            } else {
                possibleResultPoints = new ArrayList<ResultPoint>(5);
                lastResultPoints = currentPossible;
                maskPaint.setAlpha(160);
                maskPaint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    // The 6-pixel radius matches the 6-pixel margin of the delayed redraw region,
                    // so circles on the frame edge fit inside it.
                    canvas.drawCircle(frameLeft + (int)(point.getX() * scaleX), frameTop + (int)(point.getY() * scaleY), 6.0f, maskPaint);
                }
            }

            if (currentLast != null) {
                // Older points use alpha 80 and radius 3, fainter and smaller than the current 160
                // and 6.
                maskPaint.setAlpha(80);
                maskPaint.setColor(resultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frameLeft + (int)(point.getX() * scaleX), frameTop + (int)(point.getY() * scaleY), 3.0f, maskPaint);
                }
            }

            // Request another update at the animation interval, but don't repaint the entire viewfinder mask.
            postInvalidateDelayed(80, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6);
        }
    }

    public void setCameraPreview(AP view) {
        this.cameraPreview = view;
        view.a(new ViewfinderCallbackAdapter(this));
    }
}
