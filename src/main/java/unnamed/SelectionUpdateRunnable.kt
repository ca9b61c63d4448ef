package unnamed

internal class SelectionUpdateRunnable internal constructor(private val presenter: FeedPostPresenter, private val key: String, private val label: String) : Runnable {
    override fun run() {
        // dataSource must be set when this runs, or the !! throws.
        val item = presenter.dataSource!!.buildSendingData(key, label)
        val source = presenter.dataSource
        // Only an answer with content is sent, after the view leaves its loading state.
        if (source != null && source.hasContent(item)) {
            presenter.awaitingFirstLoad = true
            presenter.view?.hideProgress()
            presenter.view?.refreshPosts()
            presenter.dataSource?.sendAnswer(item)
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
