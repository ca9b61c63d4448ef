/*
 * Applies a loaded list of view posts to the feed presenter: with no group it shows the empty
 * state; otherwise it sets has-more, shows the posts, refreshes the view, updates comment state
 * and ends sharing.
 */
package unnamed

import com.cyvovel.model.viewModel.ViewPost

class PostsUpdateConsumer constructor(private val feedPostPresenter: FeedPostPresenter) :
    ValueConsumer<List<ViewPost>> {

    override fun accept(viewPosts: List<ViewPost>?) {
        if (feedPostPresenter.group == null) {
            feedPostPresenter.view?.showEmpty(true)
        } else {
            // Once a group is set, dataSource and viewPosts must be non-null, or the !! throws.
            feedPostPresenter.view?.setHasMore(feedPostPresenter.dataSource!!.isPublicPost())
            feedPostPresenter.showPosts(viewPosts!!)
            feedPostPresenter.view?.refreshItems()

            feedPostPresenter.updateCommentState()
            feedPostPresenter.onShareCancelled()
        }
    }
}
