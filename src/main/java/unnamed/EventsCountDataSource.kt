/*
 * Supplies the events count by delegating to an EventsCountClient built by Retrofit; each get()
 * returns that client's Single.
 */
package unnamed

import io.reactivex.Single

import com.cyvovel.model.entity.events.EventsCount
import retrofit2.Retrofit

class EventsCountDataSource(retrofit: Retrofit) : EventsCountSource {

    private val api: EventsCountClient = retrofit.create(EventsCountClient::class.java)

    override fun get(): Single<EventsCount> = api.get()
}
