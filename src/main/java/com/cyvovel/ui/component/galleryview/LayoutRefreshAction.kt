/*
 * When invoked, refreshes the gallery's slots, doing nothing until the view has been laid out.
 */
package com.cyvovel.ui.component.galleryview

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class LayoutRefreshAction(private val view: GalleryView) : () -> Unit {
    override fun invoke() {
        if (view.isLaidOut) {
            view.refreshSlots(false, true)
        }
    }
}
