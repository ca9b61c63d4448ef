/*
 * Creates a new Scroller on the gallery view's context each time it is invoked.
 */
package com.cyvovel.ui.component.galleryview

import android.widget.Scroller
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ScrollerFactory(private val view: GalleryView) : () -> Scroller {
    override fun invoke(): Scroller = Scroller(view.context)
}
