/*
 * Builds and starts alpha animations that fade views in, out or into each other, snapshots a view
 * into a bitmap, and sets a view's start-side margin by layout direction. Each fade method
 * attaches a listener to its animator and returns the animator, so callers can hold or cancel it.
 * crossFade calls crossFadeWithOptions with both options on.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

public class AnimUtils {
    public static Animator crossFade(View nextView, View previousView) {
        return AnimUtils.crossFadeWithOptions(nextView, previousView, true, true);
    }

    public static Animator fadeOut(View fadeOutView) {
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(fadeOutView, "alpha", new float[]{1.0f, 0.0f});
        Animator.AnimatorListener listener = new HideOnEndListener(new View[]{fadeOutView}, fadeOutView);
        fadeOutAnimator.addListener(listener);
        fadeOutAnimator.start();
        return fadeOutAnimator;
    }

    public static Animator crossFadeWithOptions(View nextView, View previousView, boolean hideOnEnd, boolean shouldAnimate) {
        // The incoming view is made visible before the set is built, so its fade from 0 to 1 alpha
        // is seen instead of running on a hidden view.
        nextView.setVisibility(View.VISIBLE);
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(nextView, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(previousView, "alpha", new float[]{1.0f, 0.0f});
        AnimatorSet crossFadeAnimatorSet = new AnimatorSet();
        Animator.AnimatorListener listener = new CrossFadeListener(new View[]{nextView, previousView}, previousView, hideOnEnd, nextView);
        crossFadeAnimatorSet.addListener(listener);
        crossFadeAnimatorSet.playTogether(fadeInAnimator, fadeOutAnimator);
        // With shouldAnimate false the set is returned unstarted, listener attached, and the
        // caller must start it.
        if (shouldAnimate) {
            crossFadeAnimatorSet.start();
        }
        return crossFadeAnimatorSet;
    }

    public static Animator fadeIn(View fadeInView) {
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(fadeInView, "alpha", new float[]{0.0f, 1.0f});
        fadeInView.setVisibility(View.VISIBLE);
        Animator.AnimatorListener listener = new LayerTypeAnimatorListener(fadeInView);
        fadeInAnimator.addListener(listener);
        fadeInAnimator.start();
        return fadeInAnimator;
    }

    public static Bitmap getDrawingCacheBitmap(View view) {
        view.setDrawingCacheQuality(1048576);
        view.buildDrawingCache(true);
        Bitmap source = view.getDrawingCache(true);
        // The cache bitmap is copied before destroyDrawingCache frees it; if no cache could be
        // built, null is returned.
        Bitmap copy = source != null ? source.copy(source.getConfig(), true) : null;
        view.destroyDrawingCache();
        return copy;
    }

    public static void setStartMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // In a right-to-left layout the start side is the right, so the margin goes to
        // rightMargin; the cast fails unless the params are margin params.
        if (ScreenUtils.isRtlLayout()) {
            layoutParams.rightMargin = margin;
        } else {
            layoutParams.leftMargin = margin;
        }
    }
}
