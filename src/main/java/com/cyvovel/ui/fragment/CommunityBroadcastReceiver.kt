/*
 * Refreshes the communities fragment it was built with when one of three broadcast actions
 * arrives: alert updates reload its alerts view, community updates reload groups with false, and
 * badge updates reload groups with true.
 */
package com.cyvovel.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CommunityBroadcastReceiver(private val owner: CommunitiesFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action leaves the fragment untouched.
        if (intent == null) {
            return
        }

        when (intent.action) {
            "groupAlertsUpdated" -> {
                owner.alertsView?.reload()
                return
            }
            "communitiesUpdated" -> {
                owner.loadGroups(false)
                return
            }
            "updateGroupBadges" -> {
                owner.loadGroups(true)
            }
        }
    }

}
