package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cyvovel.application.ChatThreadOpenAction
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity
import com.cyvovel.component.loader.LoaderLauncher
import com.cyvovel.sqlite.model.ChatThread

class ChatThreadNavigator(context: Context, private val loaderNavigator: LoaderLauncher) : ContextHolder(context), ChatThreadNavigatorContract {

    override fun openChatThreadById(
        chatThreadId: String,
        chatMessageId: String?,
        highlightMessage: Boolean,
        openKeyboard: Boolean,
        isSecretEnabled: Boolean
    ) {
        // Only the thread id is known, so the loader fetches the thread first. openKeyboard is not
        // forwarded.
        loaderNavigator.openLoader(chatThreadId, ChatThreadOpenAction(chatThreadId, chatMessageId, highlightMessage, isSecretEnabled))
    }

    override fun openChatThread(chatThread: ChatThread, chatMessageId: String?, showPeopleWhoAddedEmoji: Boolean) {
        val chatThreadIntent = Intent(context, ChatMessagesActivity::class.java)
        // The thread goes through putToHeap, not as an extra, so the receiver must read
        // "chat_thread" from there.
        chatThreadIntent.putToHeap("chat_thread", chatThread)
        chatThreadIntent.putExtra("chatMessageId", chatMessageId)
        chatThreadIntent.putExtra("showPeopleWhoAddedEmoji", showPeopleWhoAddedEmoji)
        context.startActivity(chatThreadIntent)
        context as? Activity
    }

}
