/*
 * Creates a new ProgressOverlay, an inner class bound to the given gallery view, on each
 * invocation.
 */
package com.cyvovel.ui.component.galleryview

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ProgressOverlayFactory(private val view: GalleryView) :
        () -> GalleryView.ProgressOverlay {
    override fun invoke(): GalleryView.ProgressOverlay = view.ProgressOverlay()
}
