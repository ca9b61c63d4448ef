package com.cyvovel.ui.activity

import android.view.View
import unnamed.InviteLinkSharer

/**
 * Contact Invitation share invite link click listener
 *
 */
internal class ShareInviteLinkListener(private val headerFactory: InviteHeaderFactory) : View.OnClickListener {

    /**
     * Shares the invite link using the activity held by the header factory.
     */
    override fun onClick(v: View) {
        InviteLinkSharer.share(this.headerFactory.activity)
    }

}
