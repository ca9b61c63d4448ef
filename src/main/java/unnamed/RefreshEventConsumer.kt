/*
 * Forwards each loaded feed result to the presenter's listener, tagged as a refresh load.
 */
package unnamed

import com.cyvovel.util.PostsResult

internal class RefreshEventConsumer<T>(val owner: FeedPresenter) : ValueConsumer<PostsResult> {
    override fun accept(result: PostsResult) {
        owner.onFeedLoaderListener.handleResponse(PostsResult.LoadType.REFRESH, result)
    }
}
