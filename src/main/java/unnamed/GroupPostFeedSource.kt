/*
 * Pages a group's wrapper feed in batches of at most 30 posts, stopping at totalCount. The first
 * page and each later page pass through cacheResponse. It tags every returned post with the group
 * id and remembers the last post id as the cursor for the next request. Local and cached posts
 * come from the data source by the same group id.
 */
package unnamed

import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.sqlite.model.Post

class GroupPostFeedSource(private val groupId: String, private val totalCount: Int) : PostListLoader() {

    private var lastPostId: String? = null

    override fun isCommentOrdered() = false

    /**
     * Caps the request size at 30. For example, totalCount 75 with 60 loaded asks for 15, and it
     * drops to zero or below once all are loaded.
     */
    private fun remainingCount(loadedCount: Int) = (totalCount - loadedCount).let {
        if (it < 30) it else 30
    }

    /**
     * An empty page sets the cursor to null, which also ends paging.
     */
    override fun hasNextPage(loadedCount: Int) = remainingCount(loadedCount) > 0 && lastPostId != null

    override fun loadNextPage(loadedCount: Int): ApiResponse<NetworkPosts> =
        cacheResponse(
            PostFeedRequests.groupWrapperFeedFiltered(
                groupId,
                lastPostId,
                remainingCount(loadedCount),
            ),
        )

    override fun fetchFirstPage() = cacheResponse(PostFeedRequests.groupWrapperFeed(groupId, remainingCount(0)))

    override fun getLocalPosts(): List<Post> = dataSource.getWrapperPosts(groupId)

    override fun getCachedPosts(): List<Post> = dataSource.getWrapperPostsWithLimit(groupId, 30)

    private fun cacheResponse(response: ApiResponse<NetworkPosts>): ApiResponse<NetworkPosts> {
        if (response.hasValidData() && response.data != null) {
            response.data.feed.forEach { it.wrapperId = groupId }
            lastPostId = response.data.feed.lastOrNull()?.postItemId
        }
        return response
    }
}
