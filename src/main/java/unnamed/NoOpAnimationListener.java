/*
 * Abstract animation listener with empty start and repeat callbacks, leaving onAnimationEnd for
 * subclasses to implement.
 */
package unnamed;

import android.view.animation.Animation;

public abstract class NoOpAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
