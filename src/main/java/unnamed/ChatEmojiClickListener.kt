/*
 * Handles emoji picks in a chat message's emoji widget: a tap adds that emoji as a reaction to the
 * message, and a long press opens the message's actions.
 */
package unnamed

import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder
import mewe.emoji.ui.widget.ChatEmojiconsWidget

class ChatEmojiClickListener internal constructor(private val adapter: PostViewBinder, private val message: ChatMessage, private val holder: ChatMessageBaseViewHolder) : ChatEmojiconsWidget.EmojiListener {
    override fun onEmojiSelected(emoji: DisplayEmoji) {
        // The second and the last parameter keep their default values
        adapter.userEmojiRouter.reactWith(message, emoji = emoji, recyclerView = adapter.recyclerView, view = holder.contentView)
    }

    override fun onEmojiLongClicked(emoji: DisplayEmoji) {
        // A long press on an emoji acts like a tap on the message itself, passing the same holder
        // and message; the actions object must already be set on the adapter.
        PostViewBinder.getChatMessageActions(adapter)!!.onMessageClicked(holder, message)
    }
}
