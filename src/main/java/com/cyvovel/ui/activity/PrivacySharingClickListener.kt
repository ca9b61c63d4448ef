/*
 * Click listener that delegates to the privacy sharing activity; which view was clicked makes no
 * difference.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class PrivacySharingClickListener(private val activity: PrivacySharingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A click toggles contact syncing.
        activity.toggleSyncContacts()
    }
}
