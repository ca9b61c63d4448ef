/*
 * Post source that fetches private posts and comment contexts scoped to one thread, passing
 * threadId to each PostFeedRequests call.
 */
package unnamed

import com.cyvovel.model.entity.post.NetworkPostWithData

/**
 * Implements [PostSource.getPostDetails] and [PostSource.getCommentContext] for the given thread.
 */
class PrivacyMaintenanceSource(private val threadId: String) : PostSource {
    /**
     * commentId may be null; it is passed on unchecked.
     */
    override fun getCommentContext(commentId: String?): ApiResponse<NetworkPostWithData> =
            PostFeedRequests.privateCommentContext(threadId, commentId)

    override fun getPostDetails(postId: String): ApiResponse<NetworkPostWithData> =
            PostFeedRequests.privatePost(threadId, postId)
}
