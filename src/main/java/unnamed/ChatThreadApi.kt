package unnamed

import com.cyvovel.model.entity.NetworkChatThread
import com.cyvovel.model.entity.chat.SecretChatReceiversBody

interface ChatThreadApi {

    /**
     * Fetches at most 30 messages around messageId, a limit fixed in the path.
     */
    @Hpa("/api/v2/chat/thread/{threadId}?limit=30")
    fun getById(
        @Spa("threadId") threadId: String, @Tpa("aroundId") messageId: String
    ): zfa<NetworkChatThread>

    /**
     * Secret threads take no anchor and fetch up to 1000 messages.
     */
    @Hpa("/api/v2/secretchat/thread/{threadId}?limit=1000")
    fun getSecretChatThreadById(
        @Spa("threadId") threadId: String
    ): zfa<NetworkChatThread>

    @Opa("/api/v2/secretchat/thread")
    fun createSecretChatThread(@Dpa body: SecretChatReceiversBody): zfa<NetworkChatThread>
}
