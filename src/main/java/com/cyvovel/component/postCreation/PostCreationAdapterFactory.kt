/*
 * Creates a new PhotoPreviewAdapter bound to the post-creation activity on every invoke call.
 */
package com.cyvovel.component.postCreation

import com.cyvovel.ui.adapter.PhotoPreviewAdapter

class PostCreationAdapterFactory(private val activity: PostCreationActivity) : (() -> PhotoPreviewAdapter) {
    override fun invoke(): PhotoPreviewAdapter {
        return PhotoPreviewAdapter(activity)
    }
}
