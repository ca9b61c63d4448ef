/*
 * Opens the blocked contacts screen from the contacts settings screen when the clicked view is
 * tapped.
 */
package com.cyvovel.ui.activity

import android.content.Intent
import android.view.View

internal class OpenBlockedContactsListener(private val activity: ContactsSettingsActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.startActivity(Intent(activity, BlockedContactsActivity::class.java))
    }
}
