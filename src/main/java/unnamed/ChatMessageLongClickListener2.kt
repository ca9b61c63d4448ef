/*
 * Handles a long press on a chat video message by opening the emoji picker for that holder and
 * message. Throws NullPointerException when chatMessageActions is null.
 */
package unnamed

import android.view.View
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.holder.ChatMessageVideoViewHolder

internal class ChatMessageLongClickListener2(
    internal val adapter: PostViewBinder,
    internal val holder: ChatMessageVideoViewHolder,
    internal val message: ChatMessage
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val chatMessageActions = adapter.chatMessageActions
        chatMessageActions!!.showEmojiPicker(holder, message)
        // Returning true consumes the long press.
        return true
    }
}
