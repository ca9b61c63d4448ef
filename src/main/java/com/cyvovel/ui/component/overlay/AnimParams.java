package com.cyvovel.ui.component.overlay;

import android.view.View;

/**
 * A stored overlay pose (position, rotation, scale) that an overlay returns or snaps to.
 */
public class AnimParams {

    public float x;
    public float y;
    public float rotation;
    public float scale;

    public AnimParams(float x, float y, float rotation, float scale) {
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.scale = scale;
    }

    /**
     * A pose at the pixel position (x, y), as the overlays build their centred rest pose.
     */
    public AnimParams(float rotation, float scale, int x, int y) {
        this(x, y, rotation, scale);
    }

    /** The view's current pose. */
    public AnimParams(View view) {
        updateFrom(view);
    }

    /** Copies the view's current pose; scaleX stands for both axes. */
    public void updateFrom(View view) {
        x = view.getX();
        y = view.getY();
        rotation = view.getRotation();
        scale = view.getScaleX();
    }
}
