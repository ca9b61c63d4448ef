/*
 * Specializes PostListLoader for one event's feed, reading and clearing posts in dataSource by
 * eventId. It fetches the first page from the event feed endpoint.
 */
package unnamed

import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.sqlite.model.Post

class EventFeedLoader(private val groupId: String, private val eventId: String) : PostListLoader() {

	override fun reset() {
		dataSource.clearEventPosts(eventId)
	}

	override fun mapToPosts(posts: List<NetworkPost>): List<Post> {
		val result = ArrayList<Post>(posts.size)
		for (networkPost in posts) {
			// Each post is mapped with the event id as its postItemId.
			result.add(PostMapper.toPost(networkPost, postItemId = eventId))
		}
		// Mapped posts are written to dataSource before they are returned.
		dataSource.insertPosts(result)
		return result
	}

	override fun getCachedPosts(): List<Post> = dataSource.getEventPostsWithLimit(eventId, 30)

	override fun fetchFirstPage(): ApiResponse<NetworkPosts> {
		val result = PostFeedRequests.eventFeed(eventId, null)
		return result
	}

	override fun getLocalPosts(): List<Post> = dataSource.getEventPosts(eventId)
}
