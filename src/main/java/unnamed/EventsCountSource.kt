package unnamed

import com.cyvovel.model.entity.events.EventsCount
import unnamed.Single

interface EventsCountSource {
  /**
   * Each subscription yields exactly one EventsCount or an error.
   */
  fun get(): Single<EventsCount>
}
