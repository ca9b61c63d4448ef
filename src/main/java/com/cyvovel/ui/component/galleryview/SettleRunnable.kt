package com.cyvovel.ui.component.galleryview

/**
 * Reposts itself to the view until layout completes, then refreshes with true.
 */
class SettleRunnable internal constructor(private val view: GalleryView) : Runnable {
    override fun run() {
        // Retry on the next frame until the view has been laid out
        if (!view.isLaidOut) {
            view.post(this)
            return
        }
        view.refreshSlots(true)
    }
}
