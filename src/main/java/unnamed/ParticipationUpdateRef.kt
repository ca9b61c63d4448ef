/*
 * Forwards each string to the view holder's updateParticiaton, as a (String) -> Unit.
 */
package unnamed

internal class ParticipationUpdateRef(
        private val receiver: EventInvitationViewHolder
) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.updateParticiaton(p1)
    }
}
