/*
 * Advances an AnimatedDrawable by one frame. While elapsed time is less than duration, it feeds
 * the elapsed fraction through the interpolator and schedules itself again 16 ms later. Once
 * duration is reached, it stops, sets the fraction to 1 and calls onAnimationFinished.
 */
package unnamed;

import android.os.SystemClock;

class InterpolatedUpdateRunnable implements Runnable {
    final AnimatedDrawable drawable;

    InterpolatedUpdateRunnable(AnimatedDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void run() {
        long frameTime = SystemClock.uptimeMillis();
        long msInAnimation = frameTime - drawable.startTime;
        if (msInAnimation < drawable.duration) {
            // For example, duration 300 and 150 ms elapsed gives 0.5 as the interpolator input.
            float progress = drawable.interpolator.getInterpolation((float) msInAnimation / drawable.duration);
            // The next frame is scheduled before the fraction is applied.
            drawable.scheduleSelf(drawable.updater, frameTime + 16);
            drawable.setAnimatedFraction(progress);
            return;
        }
        drawable.unscheduleSelf(drawable.updater);
        drawable.running = false;
        drawable.setAnimatedFraction(1.0f);
        drawable.onAnimationFinished();
    }
}
