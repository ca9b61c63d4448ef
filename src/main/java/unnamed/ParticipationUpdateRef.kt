package unnamed

/**
 * Lets updateParticiaton be passed wherever a (String) -> Unit is expected.
 */
internal class ParticipationUpdateRef(
        private val receiver: EventViewHolder3
) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.updateParticiaton(p1)
    }
}
