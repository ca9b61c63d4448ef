/*
 * Renders each invalidated frame of a drawable into the shared bitmap of a GPUImageView, rotated
 * by the view's rotation in degrees about the canvas origin. It then passes the bitmap to the
 * view's BitmapFilterProcessor.
 */
package com.cyvovel.ui.component.filters.filters;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

class ImageDrawableCallback implements Drawable.Callback {
    final GPUImageView view;

    ImageDrawableCallback(GPUImageView view) {
        this.view = view;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // The canvas is recreated over the current bitmap when it is missing.
        if (view.canvas == null) {
            view.canvas = new Canvas(view.currentBitmap);
        }
        view.canvas.drawARGB(0, 0, 0, 0);
        // save and restore confine the rotation to this draw, so rotations do not build up across
        // frames.
        view.canvas.save();
        view.canvas.rotate(view.rotation);
        who.draw(view.canvas);
        view.canvas.restore();
        if (view.needsUpdate) {
            view.needsUpdate = false;
            view.gpuImage.setBitmap(view.currentBitmap);
        } else {
            view.gpuImage.setBitmapAndRefresh(view.currentBitmap);
        }
    }

    /**
     * Scheduling requests are ignored; only invalidations do any work.
     */
    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {

    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {

    }
}
