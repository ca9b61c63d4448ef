/*
 * Error callback that forwards each throwable to the presenter's handleErrors.
 */
package unnamed

internal class EventParticipantsErrorReference(private val receiver: EventParticipantsPresenter) : Function1<Throwable, Unit> {

        override fun invoke(p1: Throwable) {
            receiver.handleErrors(p1)
        }
    }
