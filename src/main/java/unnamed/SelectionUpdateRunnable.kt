package unnamed

internal class SelectionUpdateRunnable internal constructor(private val presenter: FeedPostPresenter, private val key: String, private val label: String) : Runnable {
    override fun run() {
        // dataSource must be set when this runs, or the !! throws.
        val item = presenter.dataSource!!.findItem(key, label)
        val source = presenter.dataSource
        // Only a found item is removed, after the view leaves its loading state.
        if (source != null && source.containsItem(item)) {
            presenter.awaitingFirstLoad = true
            presenter.view?.hideProgress()
            presenter.view?.refreshPosts()
            presenter.dataSource?.removeItem(item)
        } else {
            val view = presenter.view
            if (view != null) {
                // Otherwise the empty state shows when the source holds no posts.
                val isEmpty = presenter.dataSource!!.getPosts().isEmpty()
                if (isEmpty) view.showEmptyState()
            }
        }
    }
}
