/*
 * When run, sets the fragment's top LinearLayout to the given visibility; nothing happens if the
 * fragment has no view or the layout is not found.
 */
package com.cyvovel.component.photostream.gallery

import android.widget.LinearLayout
import com.cyvovel.ViewIds

internal class TopViewVisibilityRunnable(private val outer: PhotoStreamGalleryFragment, private val visibility: Int) :
    Runnable {
    override fun run() {
        val layout: LinearLayout? = outer.view?.findViewById(ViewIds.topView)
        layout?.visibility = visibility
    }

}
