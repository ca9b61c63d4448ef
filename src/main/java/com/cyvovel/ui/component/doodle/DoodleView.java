/*
 * Freehand drawing surface with emoji stickers. Each pen or eraser touch sequence builds a Path,
 * is drawn live, and is stored as a StrokeItem in strokes. redrawStrokes replays strokes onto an
 * off-screen bitmap created in onSizeChanged. In mode 2, touches go to DoodleController, which
 * holds the stickers. onDraw stacks a white background, the controller's items, the stroke bitmap,
 * the live pen preview and any selection. Changes are reported through DoodleStateListener, and
 * getBitmap renders the same layers for export.
 */
package com.cyvovel.ui.component.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvovel.application.App;

import java.util.ArrayList;
import java.util.List;

import unnamed.DoodleController;
import unnamed.EmojiDataStore;
import unnamed.EmojiKey;

public class DoodleView extends View implements DoodleController.Host {

  interface DoodleStateListener {
    /**
     * Default listener so calls never need a null check; setListener falls back to it when given
     * null.
     */
    DoodleStateListener EMPTY = new NoOpDoodleStateListener();

    void onUndoAvailable(boolean available);

    void onEdited();
  }

  EmojiDataStore emojiDataStore;

  /**
   * applyPaint replaces this with a new Paint on every size, colour or mode change. Each
   * StrokeItem keeps the instance that was current, so earlier strokes keep their own width and
   * colour.
   */
  private Paint paint;
  private float brushSize;
  private float cornerRadius;
  private int color;
  /**
   * Colour saved when erase mode starts, restored when leaving it unless still 0, its initial
   * value.
   */
  private int previousColor;
  // 0: pen, 1: eraser, 2: sticker editing
  private int mode = 0;
  /**
   * Holds only pen and eraser strokes, so an eraser's CLEAR pixels never touch stickers. Created
   * in onSizeChanged, so it is null before the first layout.
   */
  private Bitmap bitmap;
  private Canvas canvas;
  private Paint bitmapPaint;
  private Path currentPath;
  /**
   * Reset and reused for every stroke. currentPath is new each time because StrokeItem keeps that
   * reference.
   */
  private Path previewPath = new Path();
  /**
   * Oldest first; undo removes from the end.
   */
  private List<DoodleItem> strokes = new ArrayList<>();
  private PointF lastPoint = new PointF();
  /**
   * True from ACTION_DOWN to ACTION_UP, and gates both live previews.
   */
  private boolean drawing = false;
  private DoodleController gestureHandler;
  private DoodleStateListener listener = DoodleStateListener.EMPTY;


  public DoodleView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // Injection has to run first, because emojiDataStore is passed to the controller below.
    App.Companion.getComponent().inject(this);

    setFocusable(true);
    setFocusableInTouchMode(true);
    setLayerType(View.LAYER_TYPE_HARDWARE, null);

    gestureHandler = new DoodleController(context, this, emojiDataStore);
    bitmapPaint = new Paint(Paint.DITHER_FLAG);
  }

  /**
   * Also sets this.mode. cornerRadius comes from setBrushSize, so brush size 4 gives a 40 px
   * corner effect.
   */
  private void applyPaint(int mode) {
    this.mode = mode;

    paint = new Paint();
    paint.setColor(color);
    paint.setAntiAlias(true);
    paint.setStrokeWidth(brushSize);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setPathEffect(new CornerPathEffect(cornerRadius));

    // CLEAR with colour 0 wipes pixels to transparent on the stroke bitmap, letting the stickers
    // and white background in onDraw show through.
    if (mode == 1) {
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
      paint.setColor(0);
    } else {
      paint.setXfermode(null);
    }
  }

  /**
   * Only pen strokes count. A list holding nothing but eraser strokes is treated as having no
   * drawing.
   */
  private boolean hasNormalStrokes() {
    for (DoodleItem item : strokes) {
      if (item.getType() == 0) {
        return true;
      }
    }
    return false;
  }

  private void redrawStrokes() {
    // The bitmap is cleared to transparent before replay, so removed strokes vanish.
    canvas.drawColor(0, PorterDuff.Mode.CLEAR);

    for (DoodleItem item : strokes) {
      item.draw(canvas);
    }

    // The eraser preview must go into the bitmap, because CLEAR only affects that layer; the pen
    // preview is drawn in onDraw instead.
    if (drawing && mode == 1) {
      canvas.drawPath(previewPath, paint);
    }
  }

  private void setEraseMode(boolean enabled) {
    if (enabled) {
      previousColor = color;
      applyPaint(1);
    } else {
      // A saved colour of 0 is never restored.
      if (previousColor != 0) {
        color = previousColor;
      }
      applyPaint(0);
    }
  }

  public void addSticker(EmojiKey emoji) {
    gestureHandler.addNewItem(emoji);
    listener.onEdited();
  }

  @Override
  public void onSelectionChanged() {
    // Reports only the "nothing left" case, when both stickers and pen strokes are gone; it never
    // reports true.
    if (gestureHandler.getItems().isEmpty() && !hasNormalStrokes()) {
      listener.onUndoAvailable(false);
    }
  }

  /**
   * Stickers held by the controller are left untouched.
   */
  public void clearStrokes() {
    strokes.clear();
    redrawStrokes();
    invalidate();
  }

  /**
   * Removes the newest stroke of either type. Example: [pen, eraser] drops the eraser and redraws
   * the pen. [pen] drops the pen; with no pen strokes left, any eraser strokes are cleared too,
   * and the listener learns whether stickers remain.
   */
  public void undo() {
    if (strokes.size() > 0)
      strokes.remove(strokes.size() - 1);

    if (!hasNormalStrokes()) {
      clearStrokes();
      listener.onUndoAvailable(!gestureHandler.getItems().isEmpty());
    }
    redrawStrokes();
    invalidate();
  }

  @SuppressLint("WrongCall")
  public Bitmap getBitmap() {
    // Completes any sticker transform before rendering, since onDraw draws the selection whenever
    // hasSelection still returns true.
    if (gestureHandler.hasSelection()) {
      gestureHandler.finishTransform(true);
    }
    // Matches the current view size. Before layout the width is 0, and Bitmap.createBitmap throws
    // for that.
    Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // Calls onDraw directly, hence the WrongCall suppression, so the export has exactly the
    // on-screen layers.
    onDraw(canvas);
    return bitmap;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // Frees the stroke bitmap and the controller's items when the view leaves the window.
    if (this.bitmap != null && !this.bitmap.isRecycled()) {
      bitmap.recycle();
    }
    gestureHandler.clearItems();
  }


  @Override
  protected void onDraw(Canvas canvas) {
    // Order matters: stickers sit under the stroke bitmap, and the pen preview and selection sit
    // on top.
    canvas.drawColor(Color.WHITE);

    gestureHandler.drawAll(canvas);

    canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

    // The eraser is excluded here because its preview is drawn into the bitmap by redrawStrokes.
    if (drawing && mode != 1) {
      canvas.drawPath(previewPath, paint);
    }

    if (gestureHandler.hasSelection()) {
      gestureHandler.drawSelected(canvas);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldW, int oldH) {
    super.onSizeChanged(w, h, oldW, oldH);
    // A fresh bitmap is made for each size and the strokes are replayed into it at their original
    // coordinates, without scaling.
    this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    this.canvas = new Canvas(bitmap);
    redrawStrokes();
    invalidate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float eventX;
    float eventY;

    // In sticker mode every event goes to the controller and is consumed; no strokes are drawn.
    if (mode == 2) {
      gestureHandler.onTouchEvent(event);
      return true;
    }

    eventX = event.getX();
    eventY = event.getY();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        drawing = true;
        previewPath.reset();
        currentPath = new Path();
        previewPath.moveTo(eventX, eventY);
        currentPath.moveTo(eventX, eventY);
        break;
      case MotionEvent.ACTION_MOVE:
        previewPath.lineTo(eventX, eventY);
        currentPath.lineTo(eventX, eventY);
        // In erase mode the bitmap is replayed on every move so the growing CLEAR preview shows
        // live.
        if (mode == 1) {
          redrawStrokes();
        }
        break;
      case MotionEvent.ACTION_UP:
        // Nudge the end point so a tap without movement still leaves a mark
        eventX += 0.001f;
        eventY += 0.001f;
        previewPath.lineTo(eventX, eventY);
        currentPath.lineTo(eventX, eventY);
        // Burns the finished stroke into the bitmap with the current paint.
        canvas.drawPath(previewPath, paint);

        // Type 1 for the eraser, otherwise 0, stored with the current Paint so replays look the
        // same.
        strokes.add(new StrokeItem(currentPath, paint, mode == 1 ? 1 : 0));
        // Only pen strokes report an edit; erasing does not enable revert or send.
        if (mode == 0) {
          listener.onEdited();
        }
        drawing = false;
        break;
      default:
        // Unhandled actions return false and skip updating lastPoint and invalidating.
        return false;
    }

    lastPoint.set(eventX, eventY);
    invalidate();
    return true;
  }


  public void setBrushSize(float size) {
    this.brushSize = size;
    // The corner radius is ten times the brush size. applyPaint(0) also puts the view back in pen
    // mode.
    this.cornerRadius = size * 10;
    applyPaint(0);
  }

  public void setColor(int color) {
    this.color = color;
    // Also resets the mode to pen through applyPaint(0).
    applyPaint(0);
  }

  public void setListener(DoodleStateListener listener) {
    this.listener = listener == null ? DoodleStateListener.EMPTY : listener;
  }

  /**
   * 0 leaves erase mode only if it was on, and 1 enters it. Any other value, such as 2, keeps the
   * current paint. mode is then overwritten with newMode, and any pending controller gesture is
   * cancelled.
   */
  public void setMode(int newMode) {
    switch (newMode) {
      case 0:
        if (mode == 1) {
          setEraseMode(false);
        }
        break;
      case 1:
        setEraseMode(true);
        break;
      default:
        break;
    }

    mode = newMode;
    gestureHandler.cancelPending();
  }

  @Override
  public void invalidate2() {
    invalidate();
  }
}
