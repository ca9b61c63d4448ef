package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Runs a cross-fade on hardware layers; at the end the next view is fully shown and, with
 * hideOnEnd, the previous one is hidden (its alpha restored for the next time it shows).
 */
public class CrossFadeListener extends AnimatorListenerAdapter {
    private final View[] views;
    private final View previousView;
    private final boolean hideOnEnd;
    private final View nextView;

    public CrossFadeListener(View[] views, View previousView, boolean hideOnEnd, View nextView) {
        this.views = views;
        this.previousView = previousView;
        this.hideOnEnd = hideOnEnd;
        this.nextView = nextView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        for (View view : views) view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        for (View view : views) view.setLayerType(View.LAYER_TYPE_NONE, null);
        nextView.setAlpha(1f);
        if (hideOnEnd) {
            previousView.setVisibility(View.GONE);
            previousView.setAlpha(1f);
        }
    }
}
