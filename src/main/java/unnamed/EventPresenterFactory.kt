/*
 * Builds an EventParticipantsPresenter from the view, group and tab held here and the router and
 * repositories passed at creation time.
 */
package unnamed

import com.cyvovel.model.entity.group.Group

class EventPresenterFactory(private val view: PageViewContract,
                            private val group: Group,
                            private val eventTabType: EventTab) {

  fun createPresenter(router: GroupCallbacks, eventSelecting: ContentSender,
      repository: EventsDataSource, chatThreadRepository: ChatThreadRepository,
      eventParticipationRepository: EventParticipationApi3): ListPresenter {
    // The final flag is true only for EventTab.UPCOMING, and false for every other tab.
    return EventParticipantsPresenter(view, router, repository,
        chatThreadRepository, eventParticipationRepository, eventSelecting, group, eventTabType
        == EventTab.UPCOMING)
  }
}
