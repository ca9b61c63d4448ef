/*
 * Supplies one user's posts in a group to the post list loader. It reads up to 30 cached posts
 * from local storage and stores each fetched page.
 */
package unnamed

import android.text.TextUtils
import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.sqlite.model.Post

class PostFeedSource2(private val groupId: String, private val userId: String) : PostListLoader() {

    override fun getFooter(): FeedItemBuilder.ViewMode = FeedItemBuilder.ViewMode.PROFILE

    override fun getCachedPosts(): List<Post> = dataSource.getUserPostsWithLimit(groupId, userId, 30)

    override fun getLocalPosts(): List<Post> = dataSource.getUserPosts(groupId, userId)

    /**
     * The "contacts" group id selects the user's own feed; any other id asks for that member's
     * posts within the group.
     */
    override fun fetchFirstPage(): ApiResponse<NetworkPosts> = if (TextUtils.equals("contacts", groupId)) {
        PostFeedRequests.userFeed(userId, getBaseQuery())
    } else {
        PostFeedRequests.groupMemberFeed(groupId, userId, getBaseQuery())
    }

    /**
     * Mapped posts are inserted into dataSource before they are returned.
     */
    override fun mapToPosts(posts: List<NetworkPost>): List<Post> = posts.map { PostMapper.toPost(it, true) }.also { dataSource.insertPosts(it) }

    override fun reset() {
        dataSource.clearUserGroupPosts(groupId, userId)
    }
}
