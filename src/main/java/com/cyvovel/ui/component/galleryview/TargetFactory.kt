package com.cyvovel.ui.component.galleryview

import android.graphics.drawable.Drawable
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.Lg
import unnamed.sf
import unnamed.yg

internal class TargetFactory(private val target: GalleryView.PageSlot) :
    Lambda<yg<Drawable>>(0), Function0<yg<Drawable>> {

    /**
     * Both size arguments are the view width, so a width of 1080 gives a 1080 by 1080 target.
     */
    override fun invoke(): yg<Drawable> {
        val size = target.galleryView.viewWidth.toInt()
        return object : yg<Drawable>(size, size) {
            override fun b(placeholder: Drawable?) = Unit

            override fun a(
                resource: Drawable,
                transition: Lg<in Drawable>?
            ) {
                // The old size and scale are read before the drawable is replaced, because the
                // rescale below needs the values from before the swap.
                val oldWidth = target.intrinsicWidth
                val oldHeight = target.intrinsicHeight
                val oldScale = target.galleryView.scale
                // Fade in only when nothing was shown in the slot before
                val animated = target.drawable == null && !target.hasThumbnailFlag()
                target.ready = true
                target.loaded = false
                target.drawable = resource
                // The slot's callback lets the drawable ask for redraws; without it, animated
                // drawables would not update.
                target.drawable?.callback = target.callback
                target.drawable?.setBounds(0, 0, target.intrinsicWidth, target.intrinsicHeight)
                if (target.drawable is sf) {
                    (target.drawable as sf).start()
                }
                // Zoomed slot that had a thumbnail and has no full load yet: the slot is hidden
                // and rescaled from the old width, height and scale.
                if (target.hasThumbnailFlag() && target.isZoomed && !target.isThumbnailLoaded) {
                    target.onVisibilityChanged(false)
                    GalleryView.computeSlotScaleFrom(
                        target.galleryView,
                        oldWidth,
                        oldHeight,
                        oldScale,
                        target
                    )
                    target.galleryView.invalidate()
                } else if (target.isZoomed && !target.isThumbnailLoaded && !target.hasThumbnailFlag()) {
                    target.onVisibilityChanged(true)
                    target.galleryView.invalidate()
                } else {
                    target.onVisibilityChanged(target == target.galleryView.currentSlot)
                    if (animated) {
                        GalleryView.PageSlot.fadeInFrom(target)
                    }
                }
                // After this, isThumbnailLoaded stops both zoomed branches from running again on
                // later loads.
                if (target.isZoomed) {
                    target.isThumbnailLoaded = true
                }
            }
        }
    }

}
