/*
 * Declares a source that emits one EventsCount as an RxJava Single.
 */
package unnamed

import io.reactivex.Single

import com.cyvovel.model.entity.events.EventsCount

interface EventsCountSource {
  fun get(): Single<EventsCount>
}
