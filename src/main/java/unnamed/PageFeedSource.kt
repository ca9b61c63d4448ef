/*
 * Post source bound to one page id, which it adds to every comment-context and post-detail request
 * made through PostFeedRequests.
 */
package unnamed

import com.cyvovel.model.entity.post.NetworkPostWithData

/**
 * [PostSource] for getting posts and comments of a page.
 */
class PageFeedSource(private val pageId: String) : PostSource {

    /**
     * A null commentId is passed on unchanged.
     */
    override fun getCommentContext(commentId: String?): ApiResponse<NetworkPostWithData> =
            PostFeedRequests.pageCommentContext(commentId, pageId)

    override fun getPostDetails(postId: String): ApiResponse<NetworkPostWithData> =
            PostFeedRequests.pagePost(postId, pageId)

}
