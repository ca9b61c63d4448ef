/*
 * Loads an event's participants page by page, either from the plain participants path or from the
 * search endpoint, and removes participants by user id. search stores the query and resets offset
 * to 0, while loadMore reuses the stored query and the current offset. Each result goes through a
 * ParticipantMapper that is given this loader, the loadMore flag and the query, and the companion
 * accessors expose offset and user.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

import com.cyvovel.model.EventParticipant
import com.cyvovel.model.entity.ParcelableUser
import retrofit2.Retrofit

class EventParticipantsLoader(retrofit: Retrofit, private val eventId: String, private val participationType: String, internal val user: ParcelableUser?) {
    /**
     * The client is built by CreateApiLambda only when client is first read.
     */
    private val clientDelegate = lazy(CreateApiLambda(retrofit))
    private val client: EventParticipantClient
        get() = clientDelegate.value

    /**
     * With eventId "e1" and participationType "x", this gives api/v2/event2/e1/participants/x.
     */
    private val participantsPath: String
        get() = "api/v2/event2/$eventId/participants/$participationType"

    /**
     * This stays null until search is called with a query, and null selects the unfiltered list.
     */
    private var query: String? = null
    internal var offset = 0

    companion object {
        fun getOffset(loader: EventParticipantsLoader): Int {
            return loader.offset
        }

        fun setOffset(loader: EventParticipantsLoader, offset: Int) {
            loader.offset = offset
        }

        fun getUser(loader: EventParticipantsLoader): ParcelableUser? {
            return loader.user
        }
    }

    fun removeParticipant(userId: String): Completable {
        return client.removeParticipant(eventId, userId)
    }

    fun search(query: String?): Single<java.util.ArrayList<EventParticipant>> {
        this.query = query
        offset = 0
        return fetchParticipants(this.query)
    }

    fun loadMore(): Single<java.util.ArrayList<EventParticipant>> {
        return fetchParticipants(query, loadMore = true)
    }

    private fun fetchParticipants(query: String?, loadMore: Boolean = false): Single<ArrayList<EventParticipant>> {
        // A null query, including one set by search(null), lists all participants by path. Any
        // other query, even an empty one, goes to searchParticipants.
        return if (query == null)
            client.getParticipants(participantsPath, offset).map(ParticipantMapper(this, loadMore, query))
        else
            client.searchParticipants(eventId, query, offset).map(ParticipantMapper(this, loadMore, query))
    }
}
