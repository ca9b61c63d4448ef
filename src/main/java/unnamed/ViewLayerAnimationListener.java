/*
 * Puts each given view on a hardware layer while an Animation runs. When it ends, each view gets
 * back its earlier layer type and the restoreLayers hook runs. layerTypes is kept parallel to
 * views by index, one saved type per view.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

public class ViewLayerAnimationListener implements Animation.AnimationListener {
    private int[] layerTypes;
    private View[] views;

    public ViewLayerAnimationListener(View... views) {
        this.views = new View[0];
        this.layerTypes = new int[0];
        this.views = views;
        // Sized to views, with every entry 0, which is View.LAYER_TYPE_NONE, until
        // onAnimationStart saves the real types.
        this.layerTypes = new int[views.length];
    }

    private void restoreLayerTypes() {
        for (int i = 0; i < this.views.length; i++) {
            // If the animation ends without having started, each view is set to LAYER_TYPE_NONE.
            this.views[i].setLayerType(this.layerTypes[i], null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        restoreLayerTypes();
        restoreLayers();
    }

    /**
     * Does nothing here and runs after layer types are restored; subclasses can override it.
     */
    public void restoreLayers() {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Saves each view's layer type before setting the hardware layer, so onAnimationEnd can restore it.
        for (int i = 0; i < this.views.length; i++) {
            this.layerTypes[i] = this.views[i].getLayerType();
            this.views[i].setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }
}
