/*
 * Builds the Glide target that puts a loaded drawable into a page slot, sized as a square of the
 * gallery width. When the drawable arrives, the target first records the slot's previous intrinsic
 * size and the gallery scale. It then swaps in the new drawable with the slot as its callback and
 * starts it if it is Animatable. Next it picks one of three visibility paths from the thumbnail
 * and zoom flags, and finally marks the thumbnail loaded when the slot is zoomed.
 */
package com.cyvovel.ui.component.galleryview

import android.graphics.drawable.Drawable
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import android.graphics.drawable.Animatable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class TargetFactory(private val target: GalleryView.PageSlot) :
    () -> CustomTarget<Drawable> {

    override fun invoke(): CustomTarget<Drawable> {
        // Both dimensions use the width, so a view 1080 wide requests 1080x1080.
        val size = target.galleryView.viewWidth.toInt()
        return object : CustomTarget<Drawable>(size, size) {
            override fun onLoadCleared(placeholder: Drawable?) = Unit

            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                val oldWidth = target.getIntrinsicWidth()
                val oldHeight = target.getIntrinsicHeight()
                val oldScale = target.galleryView.scale
                // Fade in only when nothing was shown in the slot before
                val animated = target.drawable == null && !target.hasThumbnail
                target.isReady = true
                target.isLoaded = false
                target.drawable = resource
                target.drawable?.callback = target.callback
                target.drawable?.setBounds(0, 0, target.getIntrinsicWidth(), target.getIntrinsicHeight())
                if (target.drawable is Animatable) {
                    (target.drawable as Animatable).start()
                }
                // With a thumbnail on screen and a zoomed load not yet applied, computeSlotScale
                // gets the old size and scale so it can rescale for the new drawable's dimensions.
                if (target.hasThumbnail && target.isZoomed && !target.isThumbnailLoaded) {
                    target.onVisibilityChanged(false)
                    target.galleryView.computeSlotScale(
                        oldWidth,
                        oldHeight,
                        oldScale,
                        target
                    )
                    target.galleryView.invalidate()
                } else if (target.isZoomed && !target.isThumbnailLoaded && !target.hasThumbnail) {
                    target.onVisibilityChanged(true)
                    target.galleryView.invalidate()
                } else {
                    // In every other case, visibility follows whether this slot is the gallery's
                    // current slot.
                    target.onVisibilityChanged(target == target.galleryView.currentSlot)
                    if (animated) {
                        target.fadeIn()
                    }
                }
                // Setting this flag means later deliveries take the last branch above.
                if (target.isZoomed) {
                    target.isThumbnailLoaded = true
                }
            }
        }
    }

}
