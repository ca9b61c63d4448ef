package com.cyvovel.ui.activity

import android.view.View

/**
 * Forwards any click to toggleAllowChatRequests, whichever view was clicked.
 */
internal class PrivacySharingClickListener2(private val activity: PrivacySharingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.toggleAllowChatRequests()
    }
}
