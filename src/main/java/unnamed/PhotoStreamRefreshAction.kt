package unnamed

import io.reactivex.functions.Action

/**
 * Each run asks the presenter to go back (goBack).
 */
class PhotoStreamRefreshAction(private val presenter: PhotoStreamPresenter) : Action {
  override fun run() {
    presenter.goBack()
  }
}
