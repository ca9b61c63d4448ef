package com.cyvovel.component.chat.chatFeed

import android.content.DialogInterface

/**
 * Dialog dismiss listener
 */
internal class ChatDismissListener(private val activity: ChatMessagesActivity) : DialogInterface.OnDismissListener {
    /**
     * Clears isShareDialogShown on any dismissal, whether cancelled or closed from code.
     */
    override fun onDismiss(di: DialogInterface) {
        activity.isShareDialogShown = false
    }

}
