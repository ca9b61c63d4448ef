/*
 * Turns two-finger touches into rotation callbacks. A second finger going down starts a gesture
 * and asks the listener to begin, unless it counts as an edge gesture. In that case begin is
 * retried on each move until the touch is no longer an edge gesture. While the gesture is tracked,
 * moves call onRotate, and a lifted pointer or a cancel ends it. isIntercepted suppresses only the
 * begin and end calls.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public class RotationGestureDetector extends EdgeAwareTouchGesture {

    private final RotationListener listener;

    private boolean isIntercepted;

    public RotationGestureDetector(Context context, RotationListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onTrackingEvent(int action, MotionEvent event) {
        switch (action) {
            // Something up AFTER being down, this is our finish signal.
            case MotionEvent.ACTION_POINTER_UP:
                recordEvent(event);
                if (!isIntercepted) {
                    listener.onRotationEnd(this);
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!isIntercepted) {
                    listener.onRotationEnd(this);
                }
                reset();
                break;
            case MotionEvent.ACTION_MOVE:
                recordEvent(event);
                // onRotate is called only when the current pressure exceeds 0.67 of the previous
                // pressure. For example, 0.6 after 1.0 is skipped. When the listener returns true,
                // the old down event is recycled and replaced with a copy of this move.
                if (currentPressure / previousPressure > 0.67f && listener.onRotate(this)) {
                    downEvent.recycle();
                    downEvent = MotionEvent.obtain(event);
                }
                break;
        }
    }

    @Override
    protected void onStartEvent(int action, MotionEvent event) {
        switch (action) {
            // Another finger down while one has already been down
            case MotionEvent.ACTION_POINTER_DOWN:
                reset();

                // Cache the down event.
                downEvent = MotionEvent.obtain(event);
                // Zero out our time delta.
                timeDelta = 0L;

                // Record this event and perform our calculations.
                recordEvent(event);
                // For an edge touch, onRotationBegin is not called at pointer-down.
                isIntercepted = isEdgeGesture(event);
                if (!isIntercepted) {
                    inProgress = listener.onRotationBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While still intercepted, the first move that is no longer an edge gesture starts
                // the rotation.
                if (isIntercepted) {
                    isIntercepted = isEdgeGesture(event);
                    if (!isIntercepted) {
                        inProgress = listener.onRotationBegin(this);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (isIntercepted) {
                }
                break;
        }
    }

    @Override
    protected void reset() {
        super.reset();
        isIntercepted = false;
    }


    /**
     * Returns the start angle minus the current angle, in degrees, without wrapping, so the result
     * can span -360 to 360. For example, a start of (1, 0) and a current of (0, 1) give 0 - 90 =
     * -90.
     */
    public float getRotation() {
        return (float) ((Math.atan2(startDeltaY, startDeltaX)
                         - Math.atan2(currentDeltaY, currentDeltaX))
                        * 180.0 / Math.PI);
    }

    public interface RotationListener {
        boolean onRotate(RotationGestureDetector detector);

        boolean onRotationBegin(RotationGestureDetector detector);

        void onRotationEnd(RotationGestureDetector detector);
    }

    /**
     * Accepts every begin and rotate call and ignores the end call.
     */
    public static class NoOpRotationListener
            implements RotationListener {
        @Override
        public boolean onRotate(RotationGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onRotationBegin(RotationGestureDetector detector) {
            return true;
        }

        @Override
        public void onRotationEnd(RotationGestureDetector detector) {
        }
    }
}
