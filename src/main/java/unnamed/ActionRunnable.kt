package unnamed

import io.reactivex.functions.Action

internal class ActionRunnable(private val presenter: PagePresenter) : Action {

  /**
   * When run, refreshes the page presenter.
   */
  override fun run() {
    presenter.refresh()
  }
}
