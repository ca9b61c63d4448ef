/*
 * Dialog button handler that finishes the fragment's host activity. It throws if there is no host
 * activity.
 */
package com.cyvovel.ui.fragment

import android.content.DialogInterface

class FinishActivityClickListener(private val fragment: GroupNotificationPreferencesFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        fragment.hostActivity!!.finish()
    }
}
