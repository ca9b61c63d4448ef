/*
 * Runs before a draw to record the gallery view's content size. If the size differs from the
 * stored one, it recomputes fit scales and bounds and clamps the translation, then reinitializes
 * the progress wheels.
 */
package com.cyvovel.ui.component.galleryview

import android.view.ViewTreeObserver

class LayoutPassListener internal constructor(private val view: GalleryView) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Removing itself first makes this listener fire for a single draw only.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        view.viewWidth = (view.width - view.paddingLeft - view.paddingRight).toFloat()
        view.viewHeight = (view.height - view.paddingTop - view.paddingBottom).toFloat()
        // Recompute scales and clamp the translation when the size changed
        if (view.viewHeight != view.velocityY || view.viewWidth != view.velocityX) {
            view.updateFitScales(true)
            view.updateBounds(view.scale)
            view.translateX = view.clamp(
                view.translateX, view.minTranslateX, view.maxTranslateX
            )
            view.translateY = view.clamp(
                view.translateY, view.minTranslateY, view.maxTranslateY
            )
        }
        // The size from this pass is kept in velocityX and velocityY for the comparison on the
        // next pass.
        view.velocityX = view.viewWidth
        view.velocityY = view.viewHeight
        view.progressOverlay.initWheels()
        return true
    }
}
