package unnamed

import io.reactivex.functions.Action

internal class ActionRunnable(private val presenter: PagePresenter) : Action {

  /**
   * When run (the stored page stream has completed), refreshes the page presenter from the
   * network.
   */
  override fun run() {
    presenter.fetchPage()
  }
}
