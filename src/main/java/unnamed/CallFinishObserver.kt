package unnamed

internal class CallFinishObserver(private val presenter: CallPresenter) : Sfa<Unit> {

  /**
   * Ends the call: closes the timer and screen if present, then clears the ending flag.
   */
  override fun accept(v: Unit?) {
    presenter.callEndTimer?.close()
    presenter.callScreen?.stop()
    presenter.isCallEnding = false
    presenter.disposables.b()
  }
}
