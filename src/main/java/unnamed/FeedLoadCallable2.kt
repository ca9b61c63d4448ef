package unnamed

import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.sqlite.model.Post
import com.cyvovel.util.PostsResult
import java.util.concurrent.Callable

/** Loads the first feed page from the network, stores it in place of the old one and builds its rows. */
internal class FeedLoadCallable2(private val presenter: FeedPresenter) : Callable<PostsResult> {
    override fun call(): PostsResult {
        val loader = presenter.feedFactory
        val networkResponse: ApiResponse<NetworkPosts> = loader.loadPageAndAdvance()
        val data = networkResponse.data
        val valid = networkResponse.isSuccessful && data != null
        val networkTimedPosts: List<Post> = if (valid) {
            val posts: List<NetworkPost> = data!!.feed
            //update createdIds on posts after server requests
            presenter.updateLocalCreatedAt(posts, loader.isCommentOrdered())
            // Clearing before saving replaces the stored page instead of merging, so posts
            // missing from the response drop out.
            loader.reset()
            loader.mapToPosts(posts)
            loader.getCachedPosts().also {
                //set api offset to newest item count
                presenter.offset = it.size
            }
        } else loader.getCachedPosts()
        val items = presenter.postAdapter.buildPostViews(networkTimedPosts).toMutableList()
        presenter.listener?.onPostsLoaded(items)
        presenter.viewPosts = items
        // The source is always NETWORK; the no-network and valid-data flags distinguish the
        // stored-posts fallback.
        return PostsResult(PostsResult.DataSource.NETWORK, networkResponse.isNoNetwork, valid, networkTimedPosts.size, items)
    }
}
