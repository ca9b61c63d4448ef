/*
 * Hides the GIF attachment container by setting its FrameLayout to GONE, which also removes it
 * from layout.
 */
package com.cyvovel.component.postCreation

import android.view.View
import com.cyvovel.ViewIds
import android.widget.FrameLayout

class GifContainerHider(private val activity: PostCreationActivity) : (() -> Unit) {
    override fun invoke() {
        (activity.findViewById<View>(ViewIds.gifContainer) as FrameLayout)
                .visibility = View.GONE
    }

}
