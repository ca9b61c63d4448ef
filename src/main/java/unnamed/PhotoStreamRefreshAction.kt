package unnamed

/**
 * Each run asks the presenter to refresh the photo stream.
 */
class PhotoStreamRefreshAction(private val presenter: PhotoStreamPresenter) : Nfa {
  override fun run() {
    presenter.refresh3()
  }
}
