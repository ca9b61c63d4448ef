/*
 * Supplies one group's posts to the list loader: featured posts locally, at most 30 cached posts,
 * the group comment ordering and the first network page.
 */
package unnamed

import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.sqlite.model.Post

class GroupPostsProvider(private val groupId: String) : PostListLoader() {
    override fun getLocalPosts(): List<Post> = dataSource.getGroupFeaturedPosts(groupId)

    override fun getCachedPosts(): List<Post> = dataSource.getGroupPostsWithLimit(groupId, 30)

    override fun isCommentOrdered(): Boolean = FeedPreferences.isCommentOrdered(FeedPreferences.FeedSection.GROUP)

    override fun reset() {
        // Clears only this group's stored posts.
        dataSource.clearGroupPosts(groupId)
    }

    override fun fetchFirstPage(): ApiResponse<NetworkPosts> = PostFeedRequests.groupFeed(groupId, getBaseQuery())
}
