package unnamed

import com.cyvovel.util.PostsResult
import io.reactivex.functions.Consumer

/** Hands each finished load of a feed slot to the screen, tagged with the slot's load type. */
internal class FeedLoadConsumer(private val owner: FeedPresenter, private val type: PostsResult.LoadType) : Consumer<PostsResult> {
    override fun accept(result: PostsResult) {
        owner.onFeedLoaderListener.handleResponse(type, result)
    }
}
