/*
 * Repeats the owner's click at its repeat interval for as long as a pressed view is set.
 */
package mewe.emoji.ui;

import android.os.SystemClock;

class RepeatClickTask implements Runnable {
    RepeatClickTask(RepeatTouchListener listener) {
        this.owner = listener;
    }

    public void run() {
        if (this.owner.pressedView == null) return ;
        // Removes pending posts tagged with this view first, so only one repeat stays queued.
        this.owner.handler.removeCallbacksAndMessages(this.owner.pressedView);
        this.owner.handler.postAtTime(this, this.owner.pressedView, SystemClock.uptimeMillis() + this.owner.repeatInterval);
        this.owner.clickListener.onClick(this.owner.pressedView);
    }

    final RepeatTouchListener owner;
}
