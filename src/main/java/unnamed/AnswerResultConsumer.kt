/*
 * Applies a loaded answer result to the feed post presenter's view: it refreshes comment state,
 * load-more, posts, adapter and empty state, optionally scrolls, then shows one outcome or reloads
 * posts.
 */
package unnamed

import com.cyvovel.model.entity.answer.AnswerResultData

internal class AnswerResultConsumer(private val presenter: FeedPostPresenter) : ValueConsumer<AnswerResultData> {

    override fun accept(data: AnswerResultData?) {
        presenter.updateCommentState()
        presenter.view?.setLoadMore(presenter.dataSource!!.isPublicPost())
        // Both data and its viewPosts must be non-null, or `!!` throws before any message is
        // shown.
        presenter.showPosts(data!!.viewPosts!!)
        presenter.view?.refreshAdapter()
        presenter.view?.updateEmptyState()

        if (data.needScrollToBottom) presenter.view?.scrollToBottom()


        // Only the first true branch runs, so offline wins over not-exist and error, and posts
        // reload only when none failed and the load was not cancelled.
        when {
            data.isOffline -> presenter.view?.showOfflineMessage()
            data.isNotExist -> presenter.view?.showMessage(presenter.dataSource!!.getErrorMessageRes(PostsSource.ResultStatus.NOT_FOUND), true)
            data.isError -> presenter.view?.showError(true)
            !data.cancelled -> presenter.view?.loadPosts(presenter.params)
        }
    }

}
