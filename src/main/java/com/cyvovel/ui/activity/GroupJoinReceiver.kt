/*
 * Reacts to group-join broadcasts by updating the matching group entry in the category activity's
 * adapter through GroupActions.updateGroupSearchPost.
 */
package com.cyvovel.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import unnamed.GroupActions

/**
 * Join group result receiver.
 *
 */
class GroupJoinReceiver(private val activity: GroupCategoryActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without extras or with an empty groupId changes nothing.
        val extras = intent.extras ?: return
        val id = extras.getString("groupId")
        if (TextUtils.isEmpty(id)) {
            return
        }
        // A success applies update code 512 and then 513, a failure applies only 513, and other
        // actions are ignored.
        when (intent.action) {
            "groupJoined" -> {
                GroupActions.updateGroupSearchPost(activity.adapter!!, id, 512)
                GroupActions.updateGroupSearchPost(activity.adapter!!, id, 513)
            }
            "groupJoinFailed" -> GroupActions.updateGroupSearchPost(activity.adapter!!, id, 513)
        }
    }
}
