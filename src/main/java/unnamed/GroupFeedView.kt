/*
 * Callbacks a group feed screen implements to show post counts, posts, notifications, the empty
 * state and loading.
 */
package unnamed

import com.cyvovel.model.entity.group.Group

interface GroupFeedView {
	fun showPostCounts(postCount: Int, postCountAll: Int, areThereNewer: Boolean)
	fun showNotification(notif: String, textSuccess: String, btnSuccess: String, errorId: Int)
	fun showGroupPosts(posts: List<EventTab?>, group: Group?, hasMore: Boolean)
	fun showEmpty()
	fun showLoading()
	fun hideLoading()
}
