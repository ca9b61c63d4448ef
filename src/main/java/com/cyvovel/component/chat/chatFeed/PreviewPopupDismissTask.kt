package com.cyvovel.component.chat.chatFeed

/**
 * Dismisses the popup menu of the chat activity if it is set
 */
internal class PreviewPopupDismissTask(private val activity: ChatMessagesActivity) : Runnable {

    override fun run() {
        // With no popup menu set, the task does nothing.
        if (activity.previewPopup != null) {
            activity.previewPopup!!.dismissAnimated()
        }
    }

}
