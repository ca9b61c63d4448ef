package com.cyvovel.component.chat.chatFeed

import android.content.DialogInterface

/**
 * Cancelling the location progress stops the pending location update, as dismissing it does.
 */
internal class LocationProgressCancelListener(private val activity: ChatMessagesActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        LocationDismissListener(activity).onDismiss(dialog)
    }
}
