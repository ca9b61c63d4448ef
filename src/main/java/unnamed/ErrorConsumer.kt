/*
 * Shows the presenter view's error for any throwable, ignoring its details.
 */
package unnamed

internal class ErrorConsumer<T>(private val presenter: EventParticipantsPresenter) : ValueConsumer<Throwable> {

    override fun accept(throwable: Throwable) {
        presenter.view.showError()
    }
}
