package unnamed

import com.cyvovel.util.PostsResult

internal class PullStatusConsumer(private val owner: FeedPresenter<*>) : Sfa<PostsResult<*>> {
    override fun accept(value: PostsResult<*>) {
        // Every result from this source is reported as a PULL load.
        owner.onFeedLoaderListener.onLoad(PostsResult.LoadType.PULL, value)
    }
}
