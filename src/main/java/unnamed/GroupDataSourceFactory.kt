/*
 * Picks the events-count source: a contacts group gets EventsCountDataSource, and any other group
 * gets an EventsCountRepository for its id.
 */
package unnamed

import com.cyvovel.model.entity.group.Group
import retrofit2.Retrofit

class GroupDataSourceFactory(private val group: Group) {

  fun createDataSource(retrofit: Retrofit): EventsCountSource = group
      .takeIf { it.isContacts }
      ?.let { EventsCountDataSource(retrofit) } ?: EventsCountRepository(retrofit, group._id())
}
