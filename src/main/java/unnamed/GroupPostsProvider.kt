package unnamed

import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.sqlite.model.Post

class GroupPostsProvider(private val groupId: String) : PostListLoader() {
    override val localPosts: List<Post>
        get() = dataSource.getGroupFeaturedPosts(groupId)

    override val cachedPosts: List<Post>
        get() = dataSource.getGroupPostsWithLimit(groupId, 30)

    override val isLoading: Boolean
        get() = FeedPreferences.isCommentOrdered(FeedPreferences.FeedSection.GROUP)

    override fun reset() {
        // Clears only this group's stored posts.
        dataSource.clearGroupPosts(groupId)
    }

    override val firstPage: ApiResponse<NetworkPosts>
        get() = PostFeedRequests.groupFeed(groupId, baseQuery)
}
