/*
 * Forwards chat message and thread operations to the message and thread stores.
 */
package unnamed

import com.cyvovel.sqlite.model.ChatMessage

class ChatMessageRepository(
    private val chatMessageDataSource: ChatMessageStore,
    private val chatThreadDataSource: ChatThreadStore
) {
    fun setSecretChatRenewalNeeded(threadId: String, needed: Boolean) {
        chatThreadDataSource.setSecretChatRenewalNeeded(threadId, needed)
    }

    fun getChatMessage(id: String): ChatMessage? = chatMessageDataSource.getMessage(id)

    fun closeThread(threadId: String) {
        chatThreadDataSource.closeThread(threadId)
    }

    /**
     * The thread's last message is updated first, then the message under localId is deleted and
     * the updated message is saved, so the replacement may carry a different id.
     */
    fun replaceChatMessage(localId: String, updatedChatMessage: ChatMessage) {
        chatThreadDataSource.updateLastMessage(updatedChatMessage, updatedChatMessage.threadId())
        chatMessageDataSource.deleteMessage(localId)
        chatMessageDataSource.saveSingleMessage(updatedChatMessage)
    }

    fun deleteChatMessage(localId: String) {
        chatMessageDataSource.deleteMessage(localId)
    }

}
