package com.cyvovel.component.photostream.gallery

import com.cyvovel.component.photostream.GalleryView2

/**
 * Wraps view.setLoading(false) as a no-argument function so it can be passed as a callback.
 */
internal class SetAllLoadedAction(private val view: GalleryView2) : () -> Unit {
    override fun invoke() {
        view.setLoading(false)
    }
}
