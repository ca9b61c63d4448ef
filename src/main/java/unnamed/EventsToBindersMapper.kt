package unnamed

import com.cyvovel.model.entity.events.Event
import io.reactivex.functions.Function

/**
 * Maps a list of [Event]s to [ViewHolderBinder]s.
 */
internal class EventsToBindersMapper(private val presenter: EventListRepository) : Function<List<Event>, List<ViewHolderBinder>> {

  /**
   * The picking and edit flags are read from the presenter on every call, not cached.
   */
  override fun apply(it: List<Event>): List<ViewHolderBinder> {
    return toDisplayItems(it, presenter.isPickingMode(), presenter.isAllowEdit())
  }

}
