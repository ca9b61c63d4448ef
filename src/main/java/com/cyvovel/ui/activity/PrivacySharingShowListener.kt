/*
 * Click handler that calls selectAnyoneCanSend on the privacy sharing activity, whatever view was
 * clicked.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class PrivacySharingShowListener : View.OnClickListener {

    private val activity: PrivacySharingActivity

    override fun onClick(v: View?) {
        activity.selectAnyoneCanSend()
    }

    constructor(activity: PrivacySharingActivity) {
        this.activity = activity
    }
}
