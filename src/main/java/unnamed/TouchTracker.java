/*
 * Base class for gesture detectors that are fed raw touch events. handleTouch masks the action and
 * sends it to onStartEvent until a subclass sets inProgress, then to onTrackingEvent. Subclasses
 * call recordEvent to keep a copy of the latest event, which also derives elapsed time and
 * pressures relative to downEvent. They call reset to recycle both copies and end tracking.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public abstract class TouchTracker {
    protected final Context context;
    protected MotionEvent downEvent;
    protected float previousPressure;
    protected MotionEvent lastEvent;
    protected boolean inProgress;
    protected long timeDelta;
    protected float currentPressure;

    public TouchTracker(Context context) {
        this.context = context;
    }


    protected abstract void onTrackingEvent(int action, MotionEvent event);

    protected abstract void onStartEvent(int action, MotionEvent event);


    public boolean handleTouch(MotionEvent event) {
        // Masking strips the pointer-index bits, so a pointer action compares equal whichever
        // pointer caused it.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (!inProgress)
            onStartEvent(action, event);
        else
            onTrackingEvent(action, event);

        // Every event is reported as consumed.
        return true;
    }

    protected void recordEvent(MotionEvent event) {
        final MotionEvent downEvent = this.downEvent;
        final MotionEvent lastEvent = this.lastEvent;

        if (lastEvent != null) {
            // Each copy from obtain is a pooled event that must be recycled, so the previous one
            // is released before it is replaced.
            lastEvent.recycle();
            this.lastEvent = null;
        }

        // A private copy, because the caller's event may be reused once dispatch returns.
        this.lastEvent = MotionEvent.obtain(event);

        // Without a down event nothing is derived, and the previous time and pressure values stay
        // as they were.
        if (event != null && downEvent != null) {
            timeDelta = event.getEventTime() - downEvent.getEventTime();

            // Pressure is read at each event's own action pointer index.
            currentPressure = event.getPressure(event.getActionIndex());
            previousPressure = downEvent.getPressure(downEvent.getActionIndex());
        }
    }

    protected void reset() {
        final MotionEvent downEvent = this.downEvent;

        if (downEvent != null) {
            downEvent.recycle();
            this.downEvent = null;
        }

        MotionEvent lastEvent = this.lastEvent;

        if (lastEvent != null) {
            lastEvent.recycle();
            this.lastEvent = null;
        }

        // Clearing the flag sends the next event back to onStartEvent.
        inProgress = false;
    }
}
