/*
 * Ends a page turn: it clears the pending runnable and the translation, moves one page in the
 * given direction, then runs any delayed action once and clears it.
 */
package com.cyvovel.ui.component.galleryview

internal class ResetRunnable(
        private val view: GalleryView,
        private val forward: Boolean
) : Runnable {
    override fun run() {
        view.pendingRunnable = null
        view.translateY = 0.0f
        view.translateX = 0.0f
        view.moveByPage(forward)
        view.delayedAction.let {
            it?.invoke()
        }
        view.delayedAction = null
    }
}
