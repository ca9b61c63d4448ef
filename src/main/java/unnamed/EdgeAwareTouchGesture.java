/*
 * Extends TouchTracker for two-finger gestures. recordEvent stores the vector between the two
 * pointers, once at the down event and once at the current event, in the protected delta fields
 * for subclasses. isEdgeGesture reports whether either pointer lies within the system edge slop of
 * the screen border, using screen coordinates.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class EdgeAwareTouchGesture extends TouchTracker {
  private final float edgeSlop;
  private float prevX;
  private float prevY;

  private float maxX;
  private float maxY;

  protected float startDeltaX;
  protected float startDeltaY;
  protected float currentDeltaX;
  protected float currentDeltaY;

  public EdgeAwareTouchGesture(Context context) {
    super(context);
    this.edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
  }

  @Override protected void recordEvent(MotionEvent e) {
    super.recordEvent(e);

    MotionEvent down = downEvent;

    prevX = -1;
    prevY = -1;

    // Both downEvent and e are read at pointer indices 0 and 1, so both must carry at least two
    // pointers; pointers at (100, 200) and (300, 250) give startDeltaX 200 and startDeltaY 50.
    float x1 = down.getX(0);
    float y1 = down.getY(0);

    float x2 = down.getX(1);
    float y2 = down.getY(1);

    startDeltaX = x2 - x1;
    startDeltaY = y2 - y1;

    float x3 = e.getX(0);
    float y3 = e.getY(0);

    float x4 = e.getX(1);
    float y4 = e.getY(1);

    currentDeltaX = x4 - x3;
    currentDeltaY = y4 - y3;
  }

  protected boolean isEdgeGesture(MotionEvent e) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();

    // The upper bounds are recomputed on each call from the current display size, e.g. width 1080
    // and edgeSlop 24 give maxX 1056.
    maxX = metrics.widthPixels - edgeSlop;
    maxY = metrics.heightPixels - edgeSlop;

    float maxX = this.maxX;
    float maxY = this.maxY;

    float x1 = e.getRawX();
    float y1 = e.getRawY();

    float x2 = getAdjustedX(e, 1);
    float y2 = getAdjustedY(e, 1);

    float minEdge = edgeSlop;

    // A point counts as edge when it lies within edgeSlop of any side; with maxX 1056, a raw x of
    // 10 or 1060 qualifies, and either point qualifying makes the result true.
    boolean firstPointEdge = x1 < minEdge || y1 < minEdge || x1 > maxX || y1 > maxY;
    boolean secondPointEdge = x2 < minEdge || y2 < minEdge || x2 > maxX || y2 > maxY;

    if (firstPointEdge && secondPointEdge) {
      return true;
    } else if (firstPointEdge) {
      return true;
    } else if (secondPointEdge) {
      return true;
    }

    return false;
  }

  // Screen x of the given pointer, or 0 if the pointer does not exist.
  protected static float getAdjustedX(MotionEvent e, int idx) {
    // getRawX reads pointer 0, so its raw-minus-local offset is applied to the requested pointer:
    // rawX 300, getX 100 and pointer x 50 give 250.
    float offset = e.getRawX() - e.getX();

    if (idx < e.getPointerCount()) {
      return e.getX(idx) + offset;
    }

    return 0f;
  }

  // Screen y of the given pointer, or 0 if the pointer does not exist.
  protected static float getAdjustedY(MotionEvent e, int idx) {
    float offset = e.getRawY() - e.getY();

    if (idx < e.getPointerCount()) {
      return e.getY(idx) + offset;
    }

    return 0f;
  }
}
