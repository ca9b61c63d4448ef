/*
 * Animator listener that drives an ImageTransition's enter and exit phases. At start it hides the
 * real image view when entering and reports the state to the callback. At end it reports the state
 * with the drawable and, when exiting, shows the image and finishes the host with no closing
 * animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TransitionAnimatorListener extends AnimatorListenerAdapter {
    final ImageTransition transition;

    TransitionAnimatorListener(ImageTransition transition) {
        this.transition = transition;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.transition.callback != null) {
            this.transition.callback.onStateChangedWithDrawable(this.transition.state, this.transition.drawable);
        }
        if (this.transition.state == ImageTransition.State.EXIT) {
            this.transition.showImage();
            this.transition.host.finish();
            // Passing 0 for both animations stops the window from playing its own exit animation
            // over this one.
            this.transition.host.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (this.transition.state == ImageTransition.State.ENTER) {
            // Posting through both views hides the image view only after
            // work already queued on the UI thread has run.
            this.transition.clippingImageView.post(() -> {
                transition.imageView.post(() -> this.transition.imageView.setVisibility(View.INVISIBLE));
            });
        }
        if (this.transition.callback != null) {
            this.transition.callback.onStateChanged(this.transition.state);
        }
    }
}
