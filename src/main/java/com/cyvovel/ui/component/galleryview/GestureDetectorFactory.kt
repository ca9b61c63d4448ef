/*
 * Creates, on each call, a GestureDetector on the gallery view's context that reports to the
 * view's gestureHandler.
 */
package com.cyvovel.ui.component.galleryview

import android.view.GestureDetector
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class GestureDetectorFactory(private val view: GalleryView) :
        () -> GestureDetector {
    override fun invoke(): GestureDetector =
            GestureDetector(view.context, view.gestureHandler)
}
