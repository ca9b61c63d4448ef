/*
 * Declares Retrofit endpoints, returning RxJava Singles, that load an ordinary or secret chat
 * thread by id and create a secret thread from a receivers body.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.cyvovel.model.entity.NetworkChatThread
import com.cyvovel.model.entity.chat.SecretChatReceiversBody

interface ChatThreadApi {

    /**
     * The page size of 30 is fixed in the path, and a null messageId leaves the aroundId parameter
     * out, as Retrofit skips null query values.
     */
    @GET("/api/v2/chat/thread/{threadId}?limit=30")
    fun getById(
        @Path("threadId") threadId: String, @Query("aroundId") messageId: String?
    ): Single<NetworkChatThread>

    @GET("/api/v2/secretchat/thread/{threadId}?limit=1000")
    fun getSecretChatThreadById(
        @Path("threadId") threadId: String
    ): Single<NetworkChatThread>

    @POST("/api/v2/secretchat/thread")
    fun createSecretChatThread(@Body body: SecretChatReceiversBody): Single<NetworkChatThread>
}
