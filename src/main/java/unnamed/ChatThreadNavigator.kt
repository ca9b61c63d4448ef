/*
 * Opens a chat thread by one of two routes. postChatThreadId hands the loader launcher a
 * ChatThreadOpenAction keyed by the same thread id, carrying the message id, secret flag and emoji
 * flag. postChatThread starts ChatMessagesActivity at once with an already loaded ChatThread.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.cyvovel.application.ChatThreadOpenAction
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity
import com.cyvovel.component.loader.LoaderLauncher
import com.cyvovel.sqlite.model.ChatThread

/**
 * Opens chat threads for DataManager: a known thread directly in ChatMessagesActivity, a thread
 * known only by id through the loader screen.
 */
class ChatThreadNavigator(context: Context, private val loaderNavigator: LoaderLauncher) : ContextHolder(context), ChatThreadSender {

    override fun postChatThreadId(
        threadId: String,
        chatMessageId: String?,
        isSecret: Boolean,
        openKeyboard: Boolean,
        showPeopleWhoAddedEmoji: Boolean
    ) {
        loaderNavigator.openLoader(threadId, ChatThreadOpenAction(threadId, chatMessageId, isSecret, showPeopleWhoAddedEmoji))
    }

    override fun postChatThread(chatThread: ChatThread, chatMessageId: String?, showPeopleWhoAddedEmoji: Boolean) {
        val chatThreadIntent = Intent(getContext(), ChatMessagesActivity::class.java)
        // The thread object goes in through putToHeap under "chat_thread", while the message id
        // and emoji flag are ordinary extras.
        chatThreadIntent.putToHeap("chat_thread", chatThread)
        chatThreadIntent.putExtra("chatMessageId", chatMessageId)
        chatThreadIntent.putExtra("showPeopleWhoAddedEmoji", showPeopleWhoAddedEmoji)
        getContext().startActivity(chatThreadIntent)
    }

}
