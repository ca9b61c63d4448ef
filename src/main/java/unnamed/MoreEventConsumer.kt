/*
 * Passes each loaded PostsResult to the presenter's feed loader listener as a MORE load.
 */
package unnamed

import com.cyvovel.util.PostsResult

class MoreEventConsumer<T>(private val owner: FeedPresenter) : ValueConsumer<PostsResult> {
    override fun accept(result: PostsResult) {
        owner.onFeedLoaderListener.handleResponse(PostsResult.LoadType.MORE, result)
    }
}
