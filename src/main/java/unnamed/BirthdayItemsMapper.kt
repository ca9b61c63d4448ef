package unnamed

import com.cyvovel.model.entity.events.EventBirthdayItem
import com.cyvovel.model.entity.events.EventBirthdayItems

internal class BirthdayItemsMapper(private val repository: BirthdaysRepository) : MapFunction<EventBirthdayItems, List<EventBirthdayItem>> {

    override fun apply(items: EventBirthdayItems): List<EventBirthdayItem> = EventListMapper.processBirthdayHeaders(items, null){

        repository.updateHeadersReadiness(it)
    }
}
