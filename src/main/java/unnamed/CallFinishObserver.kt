/*
 * When a call finishes, closes the view and stops the screen, then resets the ending flag and
 * clears the presenter's disposables.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class CallFinishObserver(private val presenter: CallPresenter) : Consumer<Unit> {

  override fun accept(v: Unit?) {
    presenter.callView?.close()
    presenter.callScreen?.stop()
    presenter.callEnding = false
    presenter.disposables.clear()
  }
}
