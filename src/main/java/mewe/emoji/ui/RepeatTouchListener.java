/*
 * Turns a press into an immediate click followed by repeated clicks. Touch-down clicks once and
 * schedules a RepeatClickTask after the initial delay; that task then re-posts itself every
 * repeatInterval. Release, cancel and outside events drop the queued task.
 */
package mewe.emoji.ui;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class RepeatTouchListener implements View.OnTouchListener {
    private int initialDelay;
    final int repeatInterval;
    final View.OnClickListener clickListener;

    View pressedView;
    /**
     * The Handler is bound to the constructing thread's Looper, so the listener must be built on a
     * thread that has one.
     */
    Handler handler = new Handler();

    private Runnable repeatRunnable = new RepeatClickTask(this);

    public RepeatTouchListener(int initialDelay, int repeatInterval, View.OnClickListener clickListener) {
        super();

        if (clickListener == null) {
            // Zero delays are accepted; only negative values and a null listener are rejected.
            throw new IllegalArgumentException("null runnable");
        } else if (initialDelay < 0 || repeatInterval < 0) {
            throw new IllegalArgumentException("negative interval");
        } else {
            this.initialDelay = initialDelay;
            this.repeatInterval = repeatInterval;
            this.clickListener = clickListener;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressedView = view;
                handler.removeCallbacks(repeatRunnable);
                // Example: a delay of 400 and an interval of 100 give clicks at 0, 400, 500, 600
                // ms and onward until release.
                handler.postAtTime(repeatRunnable, pressedView, SystemClock.uptimeMillis() + initialDelay);
                clickListener.onClick(view);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                handler.removeCallbacksAndMessages(pressedView);
                pressedView = null;
                return true;

            default:
                break;
        }

        return false;
    }
}
