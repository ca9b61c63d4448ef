/*
 * Adapts a ValueAnimator that runs from 0 to 1 to the AnimationController interface. The
 * animator's start, per-frame fraction and end or cancel are forwarded to a ProgressListener.
 * Calling setDuration also starts the animation. The listener starts as an EmptyCallback and a
 * null replacement is ignored, so it is never null.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ValueAnimatorWrapper implements AnimationController, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    private ValueAnimator valueAnimator;
    private ProgressListener listener = new EmptyCallback(this);

    public ValueAnimatorWrapper(Interpolator interpolator) {
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addListener(this);
        valueAnimator.addUpdateListener(this);
        valueAnimator.setInterpolator(interpolator);
    }

    @Override
    public void setDuration(long duration) {
        // A negative duration falls back to 150 ms; for example, -1 runs for 150 ms, while 0 is
        // kept as is.
        if (duration >= 0) {
            valueAnimator.setDuration(duration);
        } else {
            valueAnimator.setDuration(150);
        }
        // Setting a duration starts the animator at once, so any listener must be set before this
        // call.
        valueAnimator.start();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled run reports onFinish the same way as a normal end.
        listener.onFinish();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onFinish();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onStart();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator's current fraction goes to the listener on every frame.
        float fraction = animation.getAnimatedFraction();
        listener.onProgress(fraction);
    }

    @Override
    public void cancel() {
        valueAnimator.cancel();
    }

    @Override
    public void setListener(ProgressListener listener) {
        // A null argument keeps the current listener.
        if (listener != null) {
            this.listener = listener;
        }
    }
}
