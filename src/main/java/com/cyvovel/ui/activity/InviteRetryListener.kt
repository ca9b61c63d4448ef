package com.cyvovel.ui.activity

import android.view.View

/**
 * Reload invite contacts list.
 *
 */
internal class InviteRetryListener(private val headerProvider: InviteHeaderProvider) : View.OnClickListener {

    /**
     * Hides the retry control before fetching again the page after the contacts already loaded.
     */
    override fun onClick(v: View) {
        headerProvider.activity.listProgress.hideRetry()
        headerProvider.activity.fetchInvitationsPage(headerProvider.activity.matchedContacts.size)
    }
}
