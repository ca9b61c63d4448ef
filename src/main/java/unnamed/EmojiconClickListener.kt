package unnamed

import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder
import mewe.emoji.ui.widget.ChatEmojiconsWidget
import unnamed.DisplayEmoji

/** A tap or long tap on a reaction under a chat message shows who reacted with it. */
internal class EmojiconClickListener(private val owner: PostViewBinder, private val message: ChatMessage, private val holder: ChatMessageBaseViewHolder) : ChatEmojiconsWidget.ChatEmojiconClickListener {
    override fun onEmojiconClicked(emojicon: DisplayEmoji?) {
        owner.userEmojiRouter.reactWith(message, emoji = emojicon, view = holder.emojiconsWidget, anchor = holder.messageBubble)
    }

    override fun onEmojiconLongClicked(emojicon: DisplayEmoji?) {
        owner.userEmojiRouter.reactWith(message, emoji = emojicon, view = holder.emojiconsWidget, anchor = holder.messageBubble)
    }
}
