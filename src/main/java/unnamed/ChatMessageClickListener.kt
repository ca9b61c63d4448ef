/*
 * On a click, shows the preview of its chat message; the clicked view's context must be a
 * ChatMessagesActivity or the cast throws.
 */
package unnamed

import android.view.View

import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity
import com.cyvovel.sqlite.model.ChatMessage

internal class ChatMessageClickListener(
    private val chatMessage: ChatMessage
) : View.OnClickListener {

    override fun onClick(v: View) {
        (v.context as ChatMessagesActivity).showMessagePreview(chatMessage)
    }

}
