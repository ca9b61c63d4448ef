/*
 * Relays drag and cancel events from the share options view to the chat activity's share dialog.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.ui.component.inputView.shareOptionsView.ChatShareOptionsView

/**
 * Forwards share options events to the share dialog while it is showing
 */
class ChatShareDialogListener internal constructor(private val activity: ChatMessagesActivity) : ChatShareOptionsView.SlideListener {
    override fun onDragReleased() {
        // The event is ignored when no dialog exists or it is not showing. Releasing a drag
        // collapses the dialog, while cancelling dismisses it.
        if (activity.shareDialog != null && activity.shareDialog!!.isShowing) {
            activity.shareDialog!!.collapse()
        }
    }

    override fun onCancel() {
        if (activity.shareDialog != null && activity.shareDialog!!.isShowing) {
            activity.shareDialog!!.dismiss()
        }
    }

}
