package unnamed

import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.util.LoadResult
import java.util.concurrent.Callable

/** [Callable] that fetches a feed page when needed and returns the built view posts with their diff. */
internal class FeedLoadCallable(
    private val presenter: FeedPresenter,
    private val feedType: Int,
) : Callable<LoadResult> {
    /**
     * Fetches only while the feed factory reports loading; otherwise the current posts are reused
     * and reported as a success with nothing loaded.
     */
    override fun call(): LoadResult {
        val viewPosts: MutableList<ViewPost> = ArrayList()
        val responseSuccess: Boolean
        var hasNewData = false
        var feedLoaded = 0
        if (presenter.feedFactory.isLoading(feedType)) {
            val networkPostResponse: ApiResponse<NetworkPosts> = presenter.feedFactory.fetch(feedType)
            if (networkPostResponse.isSuccessful) {
                val networkPosts: MutableList<NetworkPost> = ArrayList(networkPostResponse.data.feed)
                // Counts the raw page, including a featured post dropped below.
                feedLoaded = networkPostResponse.data.feed.size

                // Drop the leading featured post when the feed factory handles featured posts.
                if (presenter.feedFactory.isFeatured && !networkPosts.isEmpty() && networkPosts[0].featured) {
                    networkPosts.removeAt(0)
                }
                // Uses the offset from before this page; it is replaced only after the stored
                // posts are read back.
                presenter.updateLocalCreatedAt(networkPosts, presenter.offset)
                presenter.feedFactory.onPostsLoaded(networkPosts)

                // Build view posts from the stored posts; the offset counts only non-local ones.
                val posts = presenter.feedFactory.localPosts
                // For example, 25 stored posts with 3 local ones give an offset of 22.
                presenter.offset = posts.filterNot { it.local() }.size
                viewPosts.addAll(
                    presenter.postAdapter.buildPosts(posts),
                )
                // The listener sees the new list before the presenter's list is replaced.
                presenter.feedListener?.onFeedLoaded(viewPosts)
                responseSuccess = true
            } else {
                // On failure the previous posts are kept, and hasNewData reflects only whether the
                // failure was a missing network.
                hasNewData = networkPostResponse.isNoNetwork
                responseSuccess = false
                viewPosts.addAll(presenter.viewPosts)
            }
        } else {
            responseSuccess = true
            viewPosts.addAll(presenter.viewPosts)
        }
        // Compares the new list with the presenter's current one, so it must run before that list
        // is replaced below.
        val diff = DiffUtils.calculateDiff(PostDiffCallback(viewPosts, presenter.viewPosts))
        presenter.viewPosts = viewPosts
        return LoadResult(LoadResult.Source.NETWORK, hasNewData, responseSuccess, feedLoaded, viewPosts, diff)
    }
}
