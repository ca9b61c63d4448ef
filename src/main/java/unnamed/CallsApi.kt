/*
 * Retrofit endpoints for chat-thread calls: list the active calls across threads, start or join a
 * call in one thread with a request body, and end that thread's call. The endpoints return RxJava
 * Single or Completable values.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

import com.cyvovel.model.entity.call.ActiveCalls
import com.cyvovel.model.entity.call.CallCreatingBody
import com.cyvovel.model.entity.call.CallCreatingResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CallsApi {

    @GET("/api/v2/chat/threads/activeCalls")
    fun getActiveCalls(): Single<ActiveCalls>

    /**
     * The same POST both starts and joins a call, with threadId filled into the path.
     */
    @POST("/api/v2/chat/thread/{threadId}/call")
    fun startOrJoinCall(@Path("threadId") threadId: String, @Body body: CallCreatingBody): Single<CallCreatingResponse>

    @DELETE("/api/v2/chat/thread/{threadId}/call")
    fun endCall(@Path("threadId") threadId: String): Completable
}
