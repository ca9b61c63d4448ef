/*
 * Forwards a pull-to-refresh result to the feed loader listener, tagged with the PULL load type.
 */
package unnamed

import io.reactivex.functions.Consumer

import com.cyvovel.util.PostsResult

internal class PullStatusConsumer(private val owner: FeedPresenter) : Consumer<PostsResult> {
    override fun accept(value: PostsResult) {
        owner.onFeedLoaderListener.handleResponse(PostsResult.LoadType.PULL, value)
    }
}
