package com.cyvovel.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Loads the group's invitations again when its applications change ("groupApplicationsUpdated"), or
 * the contact invitations when they change ("contactInvitationsUpdated"); the load neither stores nor
 * broadcasts, so it does not set itself off again.
 */
internal class InvitationsRefreshReceiver(private val fragment: ContactInvitationsFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        fragment.fetchInvitations(false)
    }
}
