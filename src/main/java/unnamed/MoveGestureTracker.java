/*
 * Tracks a drag by one or more fingers by following the centroid, the average position of all
 * pointers. onStartEvent takes a DOWN as the new reference event and asks the listener to begin on
 * the first MOVE. onTrackingEvent passes each MOVE to the listener and ends the gesture on UP or
 * CANCEL. The delta is the current centroid minus the centroid of the reference event.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveGestureTracker extends TouchTracker
{
	/**
	 * Shared zero delta, returned whenever the pointer count has changed.
	 */
	private static final PointF	emptyPoint	= new PointF();

	private final GestureListener	listener;

	private PointF	currentCentroid;
	private PointF	previousCentroid;
	private PointF	totalDelta	= new PointF();
	private PointF	deltaPoint	= new PointF();

	public MoveGestureTracker(Context context, GestureListener gestureListener)
	{
		super(context);
		listener = gestureListener;
	}

	/**
	 * Average of all pointer positions: pointers at (0,0) and (10,20) give (5,10).
	 */
	private PointF centroid(MotionEvent motionEvent)
	{
		int pointerCount = motionEvent.getPointerCount();
		float x = 0;
		float y = 0;
		for (int i = 0; i < pointerCount; i++) {
			x += motionEvent.getX(i);
			y += motionEvent.getY(i);
		}
		return new PointF(x / pointerCount, y / pointerCount);
	}


	@Override
	protected void onTrackingEvent(int eventAction, MotionEvent motionEvent)
	{
		switch (eventAction) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				listener.onGestureEnd(this);
				reset();
				break;

			case MotionEvent.ACTION_MOVE:
				recordEvent(motionEvent);
				// The listener is asked only when pressure stays above 0.67 of its previous value.
				// When it returns true, the old reference is recycled and replaced by a copy of
				// this event, so later deltas measure from here.
				float pressureChange = currentPressure / previousPressure;
				if (pressureChange > 0.67f && listener.onGestureUpdate(this)) {
					downEvent.recycle();
					downEvent = MotionEvent.obtain(motionEvent);
				}
				break;
		}
	}

	@Override
	protected void onStartEvent(int eventAction, MotionEvent motionEvent)
	{
		switch (eventAction) {
			case MotionEvent.ACTION_DOWN:
				reset();

				downEvent = MotionEvent.obtain(motionEvent);
				timeDelta = 0;

				recordEvent(motionEvent);
				break;

			case MotionEvent.ACTION_MOVE:
				inProgress = listener.onGestureBegin(this);
				break;
		}
	}

	@Override
	protected void recordEvent(MotionEvent motionEvent)
	{
		super.recordEvent(motionEvent);
		MotionEvent start = downEvent;

		currentCentroid = centroid(motionEvent);
		previousCentroid = centroid(start);

		// A finger added or lifted since the reference event would shift the centroid without any
		// movement, so the delta is zero in that case.
		boolean pointerCountChanged = start.getPointerCount() != motionEvent.getPointerCount();
		deltaPoint = pointerCountChanged ? emptyPoint : new PointF(currentCentroid.x - previousCentroid.x, currentCentroid.y - previousCentroid.y);

		totalDelta.x += deltaPoint.x;
		totalDelta.y += deltaPoint.y;
	}

	public PointF getFocusDelta()
	{
		return deltaPoint;
	}

	public static interface GestureListener
	{
		public boolean onGestureBegin(MoveGestureTracker tracker);

		public boolean onGestureUpdate(MoveGestureTracker tracker);

		public void onGestureEnd(MoveGestureTracker tracker);
	}

	/**
	 * Update returns false, so the reference stays at the DOWN event and getFocusDelta reports the
	 * displacement since the gesture began.
	 */
	public static class SimpleGestureListener implements GestureListener
	{
		@Override
		public boolean onGestureBegin(MoveGestureTracker tracker)
		{
			return true;
		}

		@Override
		public boolean onGestureUpdate(MoveGestureTracker tracker)
		{
			return false;
		}

		@Override
		public void onGestureEnd(MoveGestureTracker tracker)
		{
		}
	}
}
