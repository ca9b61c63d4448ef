package unnamed

import com.cyvovel.model.entity.post.NetworkPostWithData

/**
 * [PostSource] for getting posts and comments of a page.
 */
class PageFeedSource(private val pageId: String) : PostSource {

    /**
     * Every request sends this source's pageId along with the comment or post id.
     */
    override fun getPageComment(commentId: String): ApiResponse<NetworkPostWithData> =
            FeedClient.getPageCommentContext(commentId, pageId)

    override fun getPagePostDetails(postId: String): ApiResponse<NetworkPostWithData> =
            FeedClient.getPagePostDetails(postId, pageId)

}
