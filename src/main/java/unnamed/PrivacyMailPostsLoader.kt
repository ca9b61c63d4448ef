/*
 * Loads the posts of one private thread. threadId drives the cached and local queries, the clear
 * on reset and the first-page request. Both fetchFirstPage and onResponse pass the network
 * response through tagPosts. It stamps each post with the threadId, and each comment and reply
 * with the privacymail group id. Comment order follows the feed settings for the private post
 * section.
 */
package unnamed

import com.cyvovel.application.App
import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.sqlite.model.Post

class PrivacyMailPostsLoader(private val threadId: String) : PostListLoader() {

    override fun onResponse(response: ApiResponse<NetworkPosts>) {
        tagPosts(response)
    }

    override fun reset() {
        App.component.providePostDataSource().clearChatThreadPosts(threadId)
    }

    override fun isCommentOrdered(): Boolean {
        return FeedSettingsApi.isCommentOrdered(FeedSettingsApi.FeedSection.PRIVATE_POST)
    }

    override fun getCachedPosts(): List<Post> {
        // Cached reads are capped at 30 posts, while getLocalPosts returns the whole thread.
        return dataSource.getChatThreadPostsWithLimit(threadId, 30)
    }

    override fun fetchFirstPage(): ApiResponse<NetworkPosts> {
        val response = PostFeedRequests.privatePostsFeed(threadId, getBaseQuery())
        tagPosts(response)
        return response
    }

    override fun getLocalPosts(): List<Post> {
        return dataSource.getChatThreadPosts(threadId)
    }

    private fun tagPosts(response: ApiResponse<NetworkPosts>): ApiResponse<NetworkPosts> {
        // Responses without valid data are returned untouched, as are posts with no comment feed.
        if (response.hasValidData()) {
            response.data?.feed?.forEach { post ->
                post.threadId = threadId
                post.comments?.feed?.forEach { comment ->
                    comment.groupId = "privacymail"
                    comment.replies.forEach { reply ->
                        reply.groupId = "privacymail"
                    }
                }
            }
        }
        return response
    }
}
