/*
 * Handles a tap on the GIF control by clearing the current attachment, hiding the GIF preview and
 * switching the share options to GIPHY.
 */
package com.cyvovel.component.postSharing

import android.view.View
import com.cyvovel.ViewIds
import com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView

internal class GiphyClickListener(private val activity: PostSharingActivity)
    : View.OnClickListener {

    override fun onClick(v: View) {
        activity.presenter.clearAttachment()
        // The container may be absent, so it is animated away only when found.
        activity.findViewById<View>(ViewIds.gifContainer)?.let(activity::animateHide)
        activity.findViewById<FeedShareOptionsView>(ViewIds.shareOptionsView)
            .showOption(FeedShareOptionsView.Option.GIPHY)
    }
}
