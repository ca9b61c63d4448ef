package unnamed

internal class ActionRunnable(private val presenter: PagePresenter) : Nfa {

  /**
   * When run, refreshes the page presenter.
   */
  override fun run() {
    presenter.refresh()
  }
}
