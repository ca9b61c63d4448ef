/*
 * Serves a single page for one URL and always reports placeholder mode. Binding shows the
 * thumbnail view's bitmap, if there is one, as the slot's thumbnail. Then, for a non-empty URL, it
 * loads the image either with transitions or straight into the slot's target.
 */
package com.cyvovel.ui.component.galleryview

import android.graphics.Bitmap
import android.text.TextUtils
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView

class UrlPageAdapter @JvmOverloads constructor(
        private val target: GalleryView,
        private val url: String,
        private val thumbView: ClippingImageView? = null,
        private val loadWithoutPlaceholder: Boolean = false
) :
        PageAdapter {

    override fun isPlaceholder(): Boolean = true

    override fun count(): Int = 1

    override fun bind(i: Int, target: GalleryView.PageSlot) {
        // Show the thumbnail's bitmap while the full image loads
        val placeholder: Bitmap? = thumbView?.imageBitmap
        val wasPlaceholder = placeholder != null
        if (wasPlaceholder) {
            target.setThumbnail(BitmapPreviewDrawable(placeholder))
        }
        if (!TextUtils.isEmpty(url)) {
            // Only this path attaches the slot's listener and passes whether a thumbnail was set.
            if (!loadWithoutPlaceholder) {
                ImageLoader.loadWithTransitions(
                        this@UrlPageAdapter.target.context,
                        url,
                        target.listener,
                        !wasPlaceholder,
                        target.isFullyVisible,
                        target.target
                )
            } else {
                ImageLoader.loadIntoTarget(
                        this@UrlPageAdapter.target.context,
                        url,
                        target.target
                )
            }
        }
    }
}
