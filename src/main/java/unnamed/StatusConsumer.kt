/*
 * Forwards each posts result to the feed presenter's loader listener as an initial-load response.
 */
package unnamed

import com.cyvovel.util.PostsResult

internal class StatusConsumer(private val owner: FeedPresenter) : ValueConsumer<PostsResult> {

    override fun accept(result: PostsResult) {
        owner.onFeedLoaderListener.handleResponse(PostsResult.LoadType.INIT, result)
    }

}
