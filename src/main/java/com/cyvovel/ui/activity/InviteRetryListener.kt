package com.cyvovel.ui.activity

import android.view.View

/**
 * Reload invite contacts list.
 *
 */
internal class InviteRetryListener(private val footerProvider: InviteFooterProvider) : View.OnClickListener {

    /**
     * Hides the retry control before fetching again the page after the contacts already loaded.
     */
    override fun onClick(v: View) {
        footerProvider.activity.listProgress.hideRetry()
        footerProvider.activity.fetchInvitationsPage(footerProvider.activity.matchedContacts.size)
    }
}
