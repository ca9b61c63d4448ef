/*
 * When a dialog closes, lets the chat screen's SwipeView intercept touches again.
 */
package com.cyvovel.component.chat.chatFeed

import android.content.DialogInterface
import com.cyvovel.ViewIds
import com.cyvovel.ui.activity.SwipeView

/**
 * Dialog dismiss listener
 */
internal class ChatDismissListener(private val activity: ChatMessagesActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // If the layout has no swipeView, dismissal does nothing.
        activity.findViewById<SwipeView?>(ViewIds.swipeView)?.setAllowIntercept(true)
    }

}
