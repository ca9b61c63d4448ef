package com.cyvovel.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Reloads the contacts list when the contacts change ("contactsUpdated").
 */
internal class ContactsUpdateReceiver(private val fragment: ContactsFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        fragment.onRefresh()
    }
}
