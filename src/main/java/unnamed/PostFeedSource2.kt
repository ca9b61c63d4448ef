package unnamed

import android.text.TextUtils
import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.sqlite.model.Post

class PostFeedSource2(private val groupId: String, private val userId: String) : PostListLoader() {

    override val footer: FeedItemBuilder.ViewMode
        get() = FeedItemBuilder.ViewMode.PROFILE

    override val cachedPosts: List<Post>
        get() = dataSource.getUserPostsWithLimit(groupId, userId, 30)

    override val localPosts: List<Post>
        get() = dataSource.getUserPosts(groupId, userId)

    /**
     * The group id "contacts" goes through the my-world endpoint; any other id uses the group
     * endpoint.
     */
    override fun fetchFirstPage(): ApiResponse<NetworkPosts> = if (TextUtils.equals("contacts", groupId)) {
        FeedClient.getMyWorldPosts(userId, networkTag)
    } else {
        FeedClient.getGroupPosts(groupId, userId, networkTag)
    }

    /**
     * Mapped posts are written to dataSource before they are returned, so later cached and local
     * reads include them.
     */
    override fun mapToPosts(posts: List<NetworkPost>): List<Post> = posts.map { PostMapper.toPost(it, true) }.also { dataSource.insertPosts(it) }

    override fun reset() {
        dataSource.clearUserGroupPosts(groupId, userId)
    }
}
