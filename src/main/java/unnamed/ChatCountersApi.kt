/*
 * Retrofit endpoint that deletes the chat threads' unread counters and returns no body.
 */
package unnamed

import io.reactivex.Completable
import retrofit2.http.DELETE

interface ChatCountersApi {

    @DELETE("/api/v2/chat/threads/unread")
    fun deleteChatCounters(): Completable

}
