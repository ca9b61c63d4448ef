package com.cyvovel.ui.activity

import android.view.View

/**
 * Reload invite contacts list.
 *
 */
internal class InviteRetryListener(private val headerProvider: InviteHeaderProvider) : View.OnClickListener {

    /**
     * Hides the retry control before reloading contacts from the adapter's fetch.
     */
    override fun onClick(v: View) {
        headerProvider.activity.listProgress.hideRetry()
        headerProvider.activity.loadContacts(headerProvider.activity.adapter.fetch())
    }
}
