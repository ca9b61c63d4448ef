package unnamed

import io.reactivex.functions.Action

/**
 * Each run asks the presenter to refresh the photo stream.
 */
class PhotoStreamRefreshAction(private val presenter: PhotoStreamPresenter) : Action {
  override fun run() {
    presenter.refresh()
  }
}
