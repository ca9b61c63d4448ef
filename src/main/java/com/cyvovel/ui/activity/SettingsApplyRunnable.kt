/*
 * Sets auto-add through the contacts API. A contact-settings update is broadcast only when the
 * call succeeds and auto-add was switched on.
 */
package com.cyvovel.ui.activity

import com.cyvovel.application.Broadcasts

import unnamed.ContactsApi
import io.reactivex.functions.Action

internal class SettingsApplyRunnable internal constructor(private val enable: Boolean) : Action {

    override fun run() {
        val response = ContactsApi.setAutoAddContacts(enable)
        if (response.isSuccessful && enable) {
            Broadcasts.broadcastContactSettingsUpdated(true)
        }
    }
}
