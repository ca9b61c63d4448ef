package unnamed

import com.cyvovel.model.entity.NetworkChatMessage
import com.cyvovel.model.entity.chat.ChatReplyingBody
import com.cyvovel.model.entity.chat.SecretChatReplyingBody
import retrofit2.Call

/**
 * Regular and secret threads post to separate paths with different body types; threadId fills the
 * path.
 */
interface ChatReplyApi {

    @Opa("api/v2/chat/thread/{threadId}/message")
    fun reply(
        @Spa("threadId") threadId: String,
        @Dpa body: ChatReplyingBody
    ): Call<NetworkChatMessage>

    @Opa("api/v2/secretchat/thread/{threadId}/message")
    fun replySecretThread(
        @Spa("threadId") threadId: String,
        @Dpa body: SecretChatReplyingBody
    ): Call<NetworkChatMessage>
}
