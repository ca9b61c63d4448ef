/*
 * Local broadcast receiver that turns group membership events into fragment calls. It handles an
 * added admin and a removed admin, each carried as a serialized GroupMember in "user", and a
 * general members update.
 */
package com.cyvovel.ui.fragment.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.cyvovel.model.entity.GroupMember

class GroupAdminReceiver(private val fragment: GroupMembersBaseFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Action names must match exactly, including case; any other action has no effect.
        when (intent.action) {
            "adminAdded" -> if (intent.hasExtra("user")) {
                val member = intent.getSerializableExtra("user") as GroupMember
                fragment.onAdminSelected(member)
            }
            "AdminRemoved" -> if (intent.hasExtra("user")) {
                val member = intent.getSerializableExtra("user") as GroupMember
                fragment.onMemberSelected(member)
            }
            "MembersUpdated" -> fragment.onDataChanged()
        }
    }
}
