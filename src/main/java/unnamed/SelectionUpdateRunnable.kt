package unnamed

internal class SelectionUpdateRunnable internal constructor(private val presenter: FeedPostPresenter, private val key: String, private val label: String) : Runnable {
    override fun run() {
        // dataSource must be set when this runs, or the !! throws.
        val item = presenter.dataSource!!.findItem(key, label)
        val source = presenter.dataSource
        // Only a found item is removed, after the view leaves its loading state.
        if (source != null && source.containsItem(item)) {
            presenter.setAwaitingFirstLoad(true)
            presenter.view?.hideProgress()
            presenter.view?.doView()
            presenter.dataSource?.removeItem(item)
        } else {
            val view = presenter.view
            if (view != null) {
                // Otherwise the empty state follows the IS_EMPTY status.
                val isEmpty = presenter.dataSource!!.hasStatus(ResultStatus.IS_EMPTY)
                view.setEmptyState(isEmpty, false)
            }
        }
    }
}
