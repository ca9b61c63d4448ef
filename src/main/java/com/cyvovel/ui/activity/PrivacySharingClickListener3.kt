package com.cyvovel.ui.activity

import android.view.View

/**
 * Every click goes to toggleAllowContactsToReshare; the clicked view is ignored.
 */
class PrivacySharingClickListener3(private val activity: PrivacySharingActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.toggleAllowContactsToReshare()
    }
}
