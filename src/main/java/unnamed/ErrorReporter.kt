/*
 * Passes each consumed Throwable, with the fixed attempt number, to the presenter's showFailure.
 */
package unnamed

private class ErrorReporter<T> internal constructor(
        private val parent: EventParticipantsPresenter,
        private val attempt: Int
) : ValueConsumer<Throwable> {

    override fun accept(throwable: Throwable) {
        parent.showFailure(throwable, attempt)
    }
}
