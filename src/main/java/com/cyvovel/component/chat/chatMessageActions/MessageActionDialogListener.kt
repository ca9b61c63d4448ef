/*
 * A dialog click listener that sends the stored messages through the presenter whichever button
 * was clicked, since it ignores which.
 */
package com.cyvovel.component.chat.chatMessageActions

import android.content.DialogInterface
import com.cyvovel.sqlite.model.ChatMessage

class MessageActionDialogListener(
        private val owner: ChatMessageActionsPresenter,
        private val actions: MutableList<ChatMessage>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.sendMessages(actions)
    }
}
