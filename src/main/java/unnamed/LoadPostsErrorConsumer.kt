package unnamed

/**
 * A failed page load is logged; the screen leaves its loading state and keeps what it shows.
 */
internal class LoadPostsErrorConsumer(private val presenter: FeedPostPresenter) : ValueConsumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.logError(t)
        presenter.view?.hideProgress()
        presenter.view?.setLoadingMore(false)
    }
}
