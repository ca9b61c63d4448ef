/*
 * Hides the link attachment container by setting its FrameLayout to GONE, which also removes it
 * from layout.
 */
package com.cyvovel.component.postCreation

import android.view.View
import android.widget.FrameLayout
import com.cyvovel.ViewIds

class LinkContainerHider(private val activity: PostCreationActivity) : (() -> Unit) {
    override fun invoke() {
        (activity.findViewById<View>(ViewIds.linkContainer) as FrameLayout)
                .visibility = View.GONE
    }
    
}
