/*
 * Declares Retrofit endpoints that post a reply into a chat thread, one for ordinary threads and
 * one for secret threads, each taking its own body type and returning an unexecuted Call for the
 * created NetworkChatMessage.
 */
package unnamed

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import com.cyvovel.model.entity.NetworkChatMessage
import com.cyvovel.model.entity.chat.ChatReplyingBody
import com.cyvovel.model.entity.chat.SecretChatReplyingBody
import retrofit2.Call

interface ChatReplyApi {

    @POST("api/v2/chat/thread/{threadId}/message")
    fun reply(
        @Path("threadId") threadId: String,
        @Body body: ChatReplyingBody
    ): Call<NetworkChatMessage>

    @POST("api/v2/secretchat/thread/{threadId}/message")
    fun replySecretThread(
        @Path("threadId") threadId: String,
        @Body body: SecretChatReplyingBody
    ): Call<NetworkChatMessage>
}
