package com.cyvovel.ui.component.galleryview

import android.graphics.drawable.Drawable
import unnamed.Gg
import unnamed.ZN

class SlotZoomListener internal constructor(private val target: GalleryView.PageSlot) : ZN() {

    override fun a(
        resource: Drawable?,
        model: Any?,
        target: Gg<Drawable>?,
        dataSource: com.bumptech.glide.load.a?,
        isFirstResource: Boolean
    ): Boolean {
        // This callback only sets the slot's zoomed flag and returns false.
        this.target.isZoomed = true
        return false
    }
}
