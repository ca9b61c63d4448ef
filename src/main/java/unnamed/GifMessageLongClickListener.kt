/*
 * On a long press of a GIF chat message, opens the emoji picker for that holder and message and
 * consumes the event. chatMessageActions must already be set, or the !! throws.
 */
package unnamed

import android.view.View
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.holder.ChatMessageGifViewHolder

internal class GifMessageLongClickListener(private val owner: PostViewBinder, private val holder: ChatMessageGifViewHolder, private val message: ChatMessage) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val actions = this.owner.chatMessageActions!!
        actions.showEmojiPicker(this.holder, this.message)
        return true
    }
}
