package unnamed

import android.view.View
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.holder.ChatMessageGifViewHolder

internal class ChatGifLongClickListener(private val adapter: PostViewBinder, private val holder: ChatMessageGifViewHolder, private val message: ChatMessage) : View.OnLongClickListener {

    /**
     * Returning true consumes the long press; chatMessageActions must be set before this runs.
     */
    override fun onLongClick(v: View): Boolean {
        adapter.chatMessageActions!!.showEmojiPicker(holder, message)
        return true
    }
}
