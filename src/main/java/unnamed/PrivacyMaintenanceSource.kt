package unnamed

import com.cyvovel.model.entity.post.NetworkPostWithData

/**
 * Implements [PostSource.getPrivacyMaintenanceDetails] and [PostSource.getPrivacyMaintenanceComment] for the given thread.
 */
class PrivacyMaintenanceSource(private val threadId: String) : PostSource {
    /**
     * Both lookups are scoped to the threadId given at construction.
     */
    override fun getPrivacyMaintenanceComment(commentId: String): ApiResponse<NetworkPostWithData> =
            FeedClient.privateCommentContext(threadId, commentId)

    override fun getPrivacyMaintenanceDetails(postId: String): ApiResponse<NetworkPostWithData> =
            FeedClient.privatePost(threadId, postId)
}
