/*
 * Responds to share-option changes: GIPHY opens the GIF picker in the activity's color, VOICE
 * opens the media picker, and anything else does nothing.
 */
package com.cyvovel.component.postSharing

import com.cyvovel.component.giphy.GiphyActivity
import com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView

internal class ShareOptionsListener(private val activity: PostSharingActivity)
    : FeedShareOptionsView.Listener {

    /**
     * The selected flag is ignored, so deselecting an option also opens its picker.
     */
    override fun onOptionChanged(option: FeedShareOptionsView.Option?, selected: Boolean) {
        option?.let {
            when (it) {
                FeedShareOptionsView.Option.GIPHY -> GiphyActivity.start(activity, activity.color)
                FeedShareOptionsView.Option.VOICE -> activity.openMediaPicker()
                else -> {
                }
            }
        }
    }
}
