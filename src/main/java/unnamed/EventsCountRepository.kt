/*
 * Fetches the events count for one group through a Retrofit API created once per repository
 * instance.
 */
package unnamed

import io.reactivex.Single

import com.cyvovel.model.entity.events.EventsCount
import retrofit2.Retrofit

class EventsCountRepository(retrofit: Retrofit, private val groupId: String) : EventsCountSource {
    private val api = retrofit.create(EventsCountApi::class.java)

    override fun get(): Single<EventsCount> {
        return api.get(groupId)
    }
}
