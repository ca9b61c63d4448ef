/*
 * Hides both the video container and the album picker by setting each to GONE; the other container
 * hiders leave the album picker alone.
 */
package com.cyvovel.component.postCreation

import android.view.View
import android.widget.FrameLayout
import com.cyvovel.ViewIds
import com.cyvovel.ui.component.AlbumPicker

class VideoContainerHider(private val activity: PostCreationActivity) : (() -> Unit) {
    override fun invoke() {
        (activity.findViewById<View>(ViewIds.videoContainer) as FrameLayout)
                .visibility = View.GONE
        (activity.findViewById<View>(ViewIds.albumPicker) as AlbumPicker).visibility = View.GONE
    }
}
