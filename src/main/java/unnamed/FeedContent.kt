package unnamed

import com.cyvovel.util.PostsResult

/**
 * The feed screen a FeedPresenter reports to: each finished load with its kind (INIT, PULL, MORE
 * or REFRESH).
 */
interface FeedContent {
    fun handleResponse(action: PostsResult.LoadType, responseParams: PostsResult)
}
