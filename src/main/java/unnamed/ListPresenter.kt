package unnamed

/**
 * Presenter of one events tab. The loading calls drive the list; the rest are the row actions
 * (open a profile, chat or event, change participation, pick an event).
 */
interface ListPresenter {
    /** Loads the first page, replacing what is shown. */
    fun loadFirstPage()
    /** Clears the picked event. */
    fun clearSelectedEvent()
    /** Loads the next page and appends it. */
    fun loadNextPage()
    fun dispose()
    /** Opens event creation in the tab's group. */
    fun createEvent()
    /** Has the view set up the list. */
    fun setUpList()
    fun openProfile(userId: String, userName: String)
    fun openChat(userId: String)
    fun openEvent(eventId: String)
    fun updateParticipation(eventId: String, participation: String, viewParticipation: ParticipationListener, position: Int)
    fun selectEvent(groupId: String, eventId: String, eventName: String, count: Int)
}
