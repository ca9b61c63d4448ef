/*
 * Loads posts awaiting approval, for an event when eventId is set and otherwise for the group.
 * Local reads and the first network page both pick the event variant whenever eventId is non-null.
 * Mapped network posts are saved to the data source before they are returned, so later cached
 * reads include them.
 */
package unnamed

import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.sqlite.model.Post

class PendingPostsSource(private val groupId: String, private val eventId: String?) :
    PostListLoader() {

    override fun getLocalPosts(): List<Post> {
        return if (eventId != null) dataSource.getPendingEventPosts(eventId) else dataSource.getPendingGroupPosts(
            groupId)
    }

    override fun fetchFirstPage(): ApiResponse<NetworkPosts> {
        return if (eventId != null) PostFeedRequests.eventPendingPosts(eventId)
        else PostFeedRequests.groupPendingPosts(groupId)
    }

    override fun mapToPosts(networkPosts: List<NetworkPost>): List<Post> {
        // eventId is passed as postItemId, so group lists get null there.
        val posts = networkPosts.map { PostMapper.toPost(it, postItemId = eventId) }
        dataSource.insertPosts(posts)
        return posts
    }

    override fun getCachedPosts() = getLocalPosts()
}
