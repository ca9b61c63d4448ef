package unnamed

import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder

/**
 * A single click reports the post. A double click opens its chat message's reactions, and does
 * nothing if the message or chatMessageActions is null.
 */
class ChatMessageActionListener internal constructor(private val adapter: PostViewBinder, private val holder: ChatMessageBaseViewHolder, private val post: ViewPost) : DebouncedClickListener() {
    override fun onSingleClick() {
        adapter.chatMessageActions?.onMessageClicked(holder, post)
    }

    override fun onDoubleClick() {
        val message = post.chatMessage
        if (message != null) {
            adapter.chatMessageActions?.showEmojiPicker(holder, message)
        }
    }
}
