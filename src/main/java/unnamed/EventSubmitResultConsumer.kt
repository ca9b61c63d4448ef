package unnamed

import io.reactivex.functions.Consumer

internal class EventSubmitResultConsumer(private val presenter: RecurrenceEditorPresenter) : Consumer<Int> {
  /**
   * 10 (request failed) and 13 (name missing) have their own view callbacks. Any other code, null
   * included, means saved and closes the form.
   */
  override fun accept(errorCode: Int?) {
    if (errorCode == 10) {
      presenter.view.failed()
    } else if (errorCode == 13) {
      presenter.view.showNameRequired()
    } else {
      presenter.view.finish()
    }
  }
}
