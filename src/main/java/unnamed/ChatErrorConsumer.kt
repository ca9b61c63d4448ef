package unnamed

import io.reactivex.functions.Consumer

internal class ChatErrorConsumer(private val presenter: RecurrenceEditorPresenter) : Consumer<Int> {
  /**
   * Codes 10 and 13 have their own view callbacks. Any other code, null included, reports
   * otherError.
   */
  override fun accept(errorCode: Int?) {
    if (errorCode == 10) {
      presenter.view.failed()
    } else if (errorCode == 13) {
      presenter.view.unavailable()
    } else {
      presenter.view.otherError()
    }
  }
}
