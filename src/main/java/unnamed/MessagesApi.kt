/*
 * Retrofit endpoints that take their full URL per call through @Url.
 */
package unnamed

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Url

import com.cyvovel.model.entity.ChatMessages
import io.reactivex.Completable
import io.reactivex.Single
interface MessagesApi {
    @GET
    fun getMessages(@Url url: String): Single<ChatMessages>

    @DELETE
    fun resetUnreadMessagesCount(@Url url: String): Completable
}
