/*
 * Handles a share dialog click: the position picks a destination, then either PostSharingActivity
 * opens for it or post editing opens with its ordinal, chosen by useSharingActivity.
 */
package com.cyvovel.component.postSharing

import android.content.DialogInterface

import com.cyvovel.component.postCreation.PostCreationNavigatorImpl
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.base.BaseActivity

internal class ShareDestinationListener(private val destinations: MutableList<ShareDestinationType>, private val useSharingActivity: Boolean, private val activity: BaseActivity, private val post: Post) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, position: Int) {
        destinations[position].run {
            if (useSharingActivity) {
                PostSharingActivity.start(activity, post, this)
            } else {
                // Only the ordinal travels, so the receiver must decode it using the same enum
                // order.
                PostCreationNavigatorImpl(activity).openForEditPost(post, ordinal)
            }
        }
    }
}
