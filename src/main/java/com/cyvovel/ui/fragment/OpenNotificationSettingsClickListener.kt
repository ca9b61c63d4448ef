/*
 * Dialog button handler that opens the notification settings screen for a result, with request
 * code 558. The fragment's result handling must check that same code.
 */
package com.cyvovel.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import com.cyvovel.ui.activity.NotificationSettingsActivity

class OpenNotificationSettingsClickListener(private val fragment: GroupNotificationPreferencesFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        fragment.startActivityForResult(Intent(fragment.hostActivity, NotificationSettingsActivity::class.java), 558)
    }
}
