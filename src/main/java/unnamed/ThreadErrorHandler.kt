/*
 * Shows the presenter's error view for any error and ignores the throwable.
 */
package unnamed

class ThreadErrorHandler<T>(private val presenter: EventParticipantsPresenter) : ValueConsumer<Throwable> {

  override fun accept(t: Throwable?) {
    presenter.view.showError()
  }

}
