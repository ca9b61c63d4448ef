package unnamed

import com.cyvovel.model.entity.events.Event
import io.reactivex.functions.Function

/**
 * Maps a list of [Event]s to [ViewHolderBinder]s.
 */
internal class EventsToBindersMapper(private val presenter: EventListRepository) : Function<List<Event>, MutableList<ViewHolderBinder>> {

  /**
   * The invites-tab and picking flags are read from the repository on every call, not cached.
   */
  override fun apply(it: List<Event>): MutableList<ViewHolderBinder> {
    return EventListMapper.toDisplayItems(it, presenter.isInvitesTab, presenter.isPickingMode)
  }

}
