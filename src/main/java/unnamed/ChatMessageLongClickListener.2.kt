package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder

/** Listener for [android.view.View.OnLongClickListener] events that shows the actions of a post's chat message. */
internal class ChatMessageLongClickListener(
    private val binder: PostViewBinder,
    private val post: ViewPost,
    private val holder: ChatMessageBaseViewHolder,
) : View.OnLongClickListener {
    /**
     * Always consumes the long press, even when the post has no chat message or no action handler
     * is set.
     */
    override fun onLongClick(view: View): Boolean {
        val chatMessage = post.chatMessage ?: return true
        binder.chatMessageActions?.handleMessageAction(holder, chatMessage)
        return true
    }
}
