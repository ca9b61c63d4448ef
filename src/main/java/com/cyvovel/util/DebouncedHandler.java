/*
 * Handler that delays a task by 500 ms and restarts that delay on every debounce() call, so the
 * task runs once after the calls stop.
 */
package com.cyvovel.util;

import android.os.Handler;

public class DebouncedHandler extends Handler {
    private int delayMillis = 500;
    private Runnable pendingTask;
    private boolean scheduled = false;

    public void setTask(Runnable task) {
        pendingTask = () -> {
            // Clearing the flag before the task runs lets a later debounce() post a fresh run.
            scheduled = false;
            task.run();
        };
    }

    public void debounce() {
        if (!scheduled) {
            postDelayed(pendingTask, delayMillis);
            scheduled = true;
        } else {
            removeCallbacks(pendingTask);
            postDelayed(pendingTask, delayMillis);
        }
    }

    public void cancelPending() {
        if (scheduled) {
            removeCallbacks(pendingTask);
        }
    }
}
