/*
 * Glide target that, once a drawable is loaded, shows the overlay's image, sets the drawable on it
 * and then calls positionTexts so text placement follows the loaded image.
 */
package com.cyvovel.ui.component.overlay;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

class OverlayImageTarget extends ImageViewTarget<Drawable> {

    final OverlayMemeView overlay;

    OverlayImageTarget(OverlayMemeView overlay, ImageView image) {
        super(image);
        this.overlay = overlay;
    }

    @Override
    protected void setResource(Drawable drawable) {
        overlay.image.setVisibility(View.VISIBLE);
        overlay.image.setImageDrawable(drawable);
        overlay.positionTexts();
    }
}
