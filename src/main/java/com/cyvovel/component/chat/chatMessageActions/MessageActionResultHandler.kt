/*
 * Applies a router result to one message. A non-null emoji key updates that holder's emoji widget,
 * then a non-null action is handled, so either, both or neither may run.
 */
package com.cyvovel.component.chat.chatMessageActions

import android.support.v7.widget.RecyclerView
import com.cyvovel.sqlite.model.ChatMessage

class MessageActionResultHandler(
    private val owner: ChatMessageActionsPresenter,
    private val holder: RecyclerView.ViewHolder,
    private val message: ChatMessage) : (ChatMessageActionRouter.Result) -> Unit {
    override fun invoke(result: ChatMessageActionRouter.Result) {
        result.emojikey?.let {
            owner.updateEmojiWidget(it, holder, message)
        }

        result.chatMessageAction?.let {
            owner.handleMessageAction(it, message)
        }
    }
}
