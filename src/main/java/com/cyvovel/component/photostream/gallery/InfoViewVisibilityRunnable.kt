/*
 * When run, sets the fragment's info view to the given visibility; nothing happens if the fragment
 * has no view or the view is not found.
 */
package com.cyvovel.component.photostream.gallery

import com.cyvovel.ViewIds

internal class InfoViewVisibilityRunnable(private val outer: PhotoStreamGalleryFragment, private val visibility: Int) :
    Runnable {
    override fun run() {
        val layout: PhotoStreamInfoView? = outer.view?.findViewById(ViewIds.infoView)
        layout?.visibility = visibility
    }

}
