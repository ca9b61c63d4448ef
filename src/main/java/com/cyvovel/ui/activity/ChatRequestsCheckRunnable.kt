/*
 * When the RxJava Action runs, it sends the chat-requests checkbox's current checked state to
 * ContactsApi.setChatRequestsAllowed.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.AppCompatCheckBox

import com.cyvovel.ViewIds

import io.reactivex.functions.Action
import unnamed.ContactsApi

internal class ChatRequestsCheckRunnable(private val activity: PrivacySharingActivity) : Action {
    override fun run() {
        // The cast allows null, but the !! below throws if the view is missing.
        val chbAllowChatRequests = activity.findCachedViewById(ViewIds.chbAllowChatRequests) as AppCompatCheckBox?
        ContactsApi.setChatRequestsAllowed(chbAllowChatRequests!!.isChecked)
    }
}
