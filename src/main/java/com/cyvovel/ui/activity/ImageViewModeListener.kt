/*
 * Swaps the placeholder image and the gallery as the image transition runs. On EXIT, the gallery
 * is hidden and the placeholder shown. On ENTER with a drawable, the reverse happens, and other
 * states leave visibility unchanged.
 */
package com.cyvovel.ui.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import com.cyvovel.ViewIds
import com.cyvovel.ui.component.galleryview.GalleryView
import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView
import unnamed.ImageTransition

class ImageViewModeListener internal constructor(private val activity: ImageViewActivity) : ImageTransition.Callback {
    override fun onStateChanged(mode: ImageTransition.State) {
        if (mode == ImageTransition.State.EXIT) {
            (activity.findCachedViewById(ViewIds.galleryView) as GalleryView).visibility = View.GONE
            (activity.findCachedViewById(ViewIds.placeholder) as ClippingImageView).visibility = View.VISIBLE
        }
    }

    /**
     * The action bar's layer type is set to none after every drawable state change, not only after
     * ENTER.
     */
    override fun onStateChangedWithDrawable(mode: ImageTransition.State, drawable: Drawable) {
        if (mode == ImageTransition.State.ENTER) {
            (activity.findCachedViewById(ViewIds.placeholder) as ClippingImageView).visibility = View.GONE
            (activity.findCachedViewById(ViewIds.galleryView) as GalleryView).visibility = View.VISIBLE
        }
        (activity.findCachedViewById(ViewIds.action_bar) as FrameLayout).setLayerType(View.LAYER_TYPE_NONE, null)
    }
}
