package unnamed

import io.reactivex.Completable

interface ChatCountersApi {

    /**
     * Clears all unread chat thread counters; success completes with no body.
     */
    @Delete("/api/v2/chat/threads/unread")
    fun deleteChatCounters(): Completable

}
