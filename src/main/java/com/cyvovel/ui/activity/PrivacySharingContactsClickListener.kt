/*
 * Click handler that calls selectContactsOfContactsCanSend on the privacy sharing activity; the
 * clicked view is not used.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class PrivacySharingContactsClickListener : View.OnClickListener {

    private val activity: PrivacySharingActivity

    override fun onClick(v: View?) {
        activity.selectContactsOfContactsCanSend()
    }

    constructor(activity: PrivacySharingActivity) {
        this.activity = activity
    }
}
