/*
 * A long press opens the emoji picker for the message through the binder's chat message actions.
 */
package unnamed

import android.view.View
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.holder.PastCallViewHolder

internal class MessageLongClickListener(private val binder: PostViewBinder, private val holder: PastCallViewHolder, private val message: ChatMessage) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        binder.chatMessageActions!!.showEmojiPicker(holder, message)
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
