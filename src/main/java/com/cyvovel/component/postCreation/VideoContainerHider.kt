package com.cyvovel.component.postCreation

import android.view.View
import android.widget.FrameLayout
import com.cyvovel.ViewIds
import com.cyvovel.ui.component.AlbumPicker

class VideoContainerHider(private val activity: PostCreationActivity) : (() -> Unit) {
    /**
     * Unlike the other hiders, this also hides the album picker along with the video container.
     */
    override fun invoke() {
        (activity.findCachedViewById(ViewIds.videoContainer) as FrameLayout)
                .visibility = View.GONE
        (activity.findCachedViewById(ViewIds.albumPicker) as AlbumPicker).visibility = View.GONE
    }
}
