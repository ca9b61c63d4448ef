package unnamed

import io.reactivex.Completable

import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.sqlite.model.Post
import com.cyvovel.util.LoadResult
import java.util.concurrent.Callable

internal class FeedLoadCallable(private val loader: PagedFeedLoader) : Callable<LoadResult> {

    override fun call(): LoadResult {
        // Cached posts are assigned before the blocking page load, so loader.posts holds data
        // meanwhile.
        loader.posts = loader.feedFactory.getCached()

        val networkResponse: NetworkResult<NetworkPosts> = loader.feedFactory.loadPage()

        val networkTimedPosts: List<Post> = when {

            networkResponse.hasValidData() -> {

                if (loader.feedFactory is FeedDataSource) {
                    Completable.fromAction(FeedCleanupAction.INSTANCE)
                        .subscribeOn(SchedulerProvider.background())
                        .subscribe()
                }

                val posts: List<NetworkPost> = networkResponse.data.feed

                //update createdIds on posts after server requests
                loader.updateLocalCreatedAt(posts, loader.isLoading)

                // Clearing before saving replaces the stored page instead of merging, so posts
                // missing from the response drop out.
                loader.feedFactory.clear()
                loader.feedFactory.save(posts)

                loader.feedFactory.loadStored().also {
                    //set api offset to newest item count
                    loader.offset = it.size
                }
            }

            else -> loader.feedFactory.loadStored()
        }

        val items = loader.postAdapter.convert(networkTimedPosts).toMutableList()
        loader.listener?.onPostsLoaded(items)
        loader.posts = items
        // The source is always NETWORK; the no-network and valid-data flags distinguish the
        // stored-posts fallback.
        return LoadResult(LoadResult.DataSource.NETWORK, networkResponse.isNoNetwork, networkResponse.hasValidData(), networkTimedPosts.size, items)
    }
}
