/*
 * Takes an updated participation, reports it to the listener, then refreshes the row at the stored
 * position through the presenter's participants view.
 */
package unnamed

import com.cyvovel.model.entity.events.EventParticipation

internal class ParticipationConsumer(
    private val presenter: EventParticipantsPresenter,
    private val view: ParticipationListener,
    private val position: Int
) :
    ValueConsumer<EventParticipation> {

    override fun accept(eventParticipation: EventParticipation) {
        view.onParticipationChanged(eventParticipation)
        presenter.participantsView.updateItem(position)
    }
}
