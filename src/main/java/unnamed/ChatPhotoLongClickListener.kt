/*
 * On long click, opens the emoji picker for a chat photo message and returns true, so the event
 * counts as handled.
 */
package unnamed

import android.view.View
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.holder.ChatMessagePhotoViewHolder

internal class ChatPhotoLongClickListener(private val binder: PostViewBinder, private val holder: ChatMessagePhotoViewHolder, private val message: ChatMessage) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Throws if the binder's chatMessageActions is null.
        binder.chatMessageActions!!.showEmojiPicker(holder, message)
        return true
    }
}
