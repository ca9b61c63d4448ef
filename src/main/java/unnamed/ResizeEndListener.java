/*
 * At the end of an animation, fixes the target view's layout height at finalHeight and asks for a
 * new layout. Unless keepVisible is set, the view is then hidden with GONE, which also takes it
 * out of layout.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ResizeEndListener extends AnimatorListenerAdapter {
    final boolean keepVisible;
    final View target;
    final ResizeAnimation owner;
    final int finalHeight;

    ResizeEndListener(ResizeAnimation owner, View target, int finalHeight, boolean keepVisible) {
        this.owner = owner;
        this.target = target;
        this.finalHeight = finalHeight;
        this.keepVisible = keepVisible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = finalHeight;
        target.requestLayout();
        if (!keepVisible) {
            target.setVisibility(View.GONE);
        }
    }
}
