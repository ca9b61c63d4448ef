/*
 * Receives groupUpdated broadcasts and, when one carries the group this activity shows, stores it
 * and redraws the screen.
 */
package com.cyvovel.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.cyvovel.model.entity.group.Group

class GroupUpdatedReceiver internal constructor(private val activity: GroupActivity) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    val extras = intent.extras
    when (intent.action) {
      "groupUpdated" -> if (extras != null) {
        val group = extras.getParcelable<Group>("group")
        // Updates for other groups are ignored: a group parcel with a different id leaves the
        // activity as it is.
        if (group != null && TextUtils.equals(activity.group._id(), group._id())) {
          activity.group = group
          GroupActivity.refreshGroup(activity, activity.group, true)
        }
      }
    }
  }
}
