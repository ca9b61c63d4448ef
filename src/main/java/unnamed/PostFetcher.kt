package unnamed

import com.cyvovel.model.entity.post.NetworkPostWithData

/** [PostSource] for an event's posts; pending posts come from the event's pending list. */
class PostFetcher(private val eventId: String?, private val pending: Boolean) : PostSource {
    override fun getPostDetails(postId: String): ApiResponse<NetworkPostWithData> =
            if (pending) PostFeedRequests.eventPendingPost(postId, eventId) else PostFeedRequests.eventPost(postId, eventId)

    override fun getCommentContext(commentId: String?): ApiResponse<NetworkPostWithData> =
            PostFeedRequests.eventCommentContext(commentId, eventId)
}
