/*
 * Hides the file attachment container by setting its FrameLayout to GONE, which also removes it
 * from layout.
 */
package com.cyvovel.component.postCreation

import android.view.View
import android.widget.FrameLayout
import com.cyvovel.ViewIds

class FileContainerHider(private val activity: PostCreationActivity) : (() -> Unit) {
    override fun invoke() {
        (activity.findViewById<View>(ViewIds.fileContainer) as FrameLayout)
                .visibility = View.GONE
    }
}
