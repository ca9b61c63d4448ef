/*
 * Defers finding or creating the chat thread for the stored thread ids until call is invoked.
 */
package unnamed

import com.cyvovel.sqlite.model.ChatThread
import java.util.concurrent.Callable

internal class ChatThreadLoader(private val threadIds: List<String>) : Callable<ChatThread> {

    override fun call(): ChatThread {
        return ChatThreadActions.findOrCreateChatThread(threadIds)
    }

}
