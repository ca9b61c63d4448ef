/*
 * Handles the "groupJoined" and "groupJoinFailed" broadcasts by updating the matching group
 * entries in SmartSearchFragment's adapter.
 */
package com.cyvovel.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import unnamed.GroupActions

/**
 * Updates the group rows of the search results when a join, started from them, succeeds or fails.
 */
internal class GroupJoinReceiver(private val fragment: SmartSearchFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing or empty groupId, or an adapter that doesn't exist yet, ends the handling with
        // no change.
        val id = intent.getStringExtra("groupId")
        val adapter = fragment.adapter
        if (TextUtils.isEmpty(id) || adapter == null) {
            return
        }
        // Any other action is ignored.
        when (intent.action) {
            "groupJoined" -> {
                // A successful join updates the entry with both codes, 512 and then 513; a failed
                // join passes only 513.
                GroupActions.updateGroupSearchPost(adapter, id, 512)
                GroupActions.updateGroupSearchPost(adapter, id, 513)
            }
            "groupJoinFailed" -> GroupActions.updateGroupSearchPost(adapter, id, 513)
        }
    }
}
