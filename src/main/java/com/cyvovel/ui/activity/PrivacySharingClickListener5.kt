/*
 * Calls toggleAllowToSeeContacts on PrivacySharingActivity for each click, whatever view was
 * clicked.
 */
package com.cyvovel.ui.activity

import android.view.View

class PrivacySharingClickListener5 : View.OnClickListener {
    private val activity: PrivacySharingActivity

    constructor(activity: PrivacySharingActivity) {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        activity.toggleAllowToSeeContacts()
    }
}
