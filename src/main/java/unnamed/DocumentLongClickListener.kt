/*
 * On a long press of a chat document message, asks the owner's chat message actions to show the
 * emoji picker for it.
 */
package unnamed

import android.view.View
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.holder.ChatMessageDocumentViewHolder

internal class DocumentLongClickListener(private val owner: PostViewBinder, private val holder: ChatMessageDocumentViewHolder, private val message: ChatMessage) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        owner.chatMessageActions?.showEmojiPicker(holder, message)
        // Returning true consumes the press even when chatMessageActions is null and nothing is
        // shown.
        return true
    }
}
