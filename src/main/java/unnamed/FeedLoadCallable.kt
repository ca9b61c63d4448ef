package unnamed

import android.support.v7.util.DiffUtil
import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.util.PostsResult
import java.util.concurrent.Callable

/** [Callable] that fetches the next feed page when there is one and returns the built view posts with their diff. */
internal class FeedLoadCallable(
    private val presenter: FeedPresenter,
    private val imgSize: Int
) : Callable<PostsResult> {
    /**
     * Fetches only while the loader has a next page; otherwise the current posts are reused and
     * reported as a success with nothing loaded.
     */
    override fun call(): PostsResult {
        val loader = presenter.feedFactory
        val viewPosts: MutableList<ViewPost> = ArrayList()
        val responseSuccess: Boolean
        var noNetwork = false
        var feedLoaded = 0
        if (loader.canLoadMore() && loader.hasNextPage(imgSize)) {
            val networkPostResponse: ApiResponse<NetworkPosts> = loader.loadNextPage(imgSize)
            val data = networkPostResponse.data
            if (networkPostResponse.isSuccessful && data != null) {
                val networkPosts: List<NetworkPost> = data.feed
                feedLoaded = networkPosts.size
                presenter.updateLocalCreatedAt(networkPosts, loader.isCommentOrdered())
                loader.mapToPosts(networkPosts)
                // Build view posts from the stored posts; the offset counts only non-local ones.
                // For example, 25 stored posts with 3 local ones give an offset of 22.
                val posts = loader.getLocalPosts()
                presenter.offset = posts.filterNot { it.local() }.size
                viewPosts.addAll(presenter.postAdapter.buildPostViews(posts))
                // The listener sees the new list before the presenter's list is replaced.
                presenter.listener?.onPostsLoaded(viewPosts)
                responseSuccess = true
            } else {
                // On failure the previous posts are kept.
                noNetwork = networkPostResponse.isNoNetwork
                responseSuccess = false
                viewPosts.addAll(presenter.viewPosts)
            }
        } else {
            responseSuccess = true
            viewPosts.addAll(presenter.viewPosts)
        }
        // Compares the new list with the presenter's current one, so it must run before that list
        // is replaced below.
        val diff = DiffUtil.calculateDiff(PostDiffCallback(viewPosts, presenter.viewPosts))
        presenter.viewPosts = viewPosts
        return PostsResult(PostsResult.DataSource.NETWORK, noNetwork, responseSuccess, feedLoaded, viewPosts, diff)
    }
}
