/*
 * A Glide request listener that marks its page slot as zoomed once an image resource is ready.
 * Both callbacks return false, so Glide still hands the result or the failure on to the target as
 * usual.
 */
package com.cyvovel.ui.component.galleryview

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class SlotZoomListener internal constructor(private val target: GalleryView.PageSlot) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        this.target.isZoomed = true
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false
}
