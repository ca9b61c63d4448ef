/*
 * Hands each received participant list straight to the presenter's setData.
 */
package unnamed

internal class ListDataBinder(private val presenter: EventParticipantsPresenter) : Function1<List<ParticipantListItem>, Unit> {
    override fun invoke(list: List<ParticipantListItem>) {
        presenter.setData(list)
    }
}
