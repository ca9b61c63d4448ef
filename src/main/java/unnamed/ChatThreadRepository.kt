/*
 * Combines the remote thread API with the local thread store. Network reads return Singles, while
 * local reads and writes run synchronously on the caller's thread.
 */
package unnamed

import io.reactivex.Single

import com.cyvovel.model.entity.NetworkChatThread
import com.cyvovel.model.entity.chat.SecretChatReceiversBody
import com.cyvovel.sqlite.model.ChatThread
class ChatThreadRepository(private val chatThreadClient: ChatThreadApi, private val chatThreadDataSource: ChatThreadStore) {
    /**
     * The lookup runs in ChatThreadLoader only when the Single is subscribed, not when this method
     * is called.
     */
    fun getThreadByParticipants(participantsId: List<String>): Single<ChatThread> {
        return Single.fromCallable(ChatThreadLoader(participantsId))
    }

    fun getLocalThread(threadId: String): ChatThread? {
        return chatThreadDataSource.getThreadById(threadId)
    }

    fun markThreadRead(threadId: String) {
        chatThreadDataSource.markThreadRead(threadId)
    }

    /**
     * Secret threads are fetched by id alone, so lastUpdated is ignored for them.
     */
    fun getThread(threadId: String, isSecretChat: Boolean, lastUpdated: String?): Single<NetworkChatThread> {
        return if (isSecretChat)
            chatThreadClient.getSecretChatThreadById(threadId)
        else
            chatThreadClient.getById(threadId, lastUpdated)
    }

    /**
     * Stores the count under the fixed id "chat_requests" rather than a real thread id.
     */
    fun saveRequestsCount(requestsCount: Int) {
        chatThreadDataSource.updateThreadUnreadCount("chat_requests", requestsCount)
    }

    fun createSecretThread(receiver: String): Single<NetworkChatThread> {
        return chatThreadClient.createSecretChatThread(SecretChatReceiversBody(receiver))
    }
}
