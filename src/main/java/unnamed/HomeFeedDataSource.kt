/*
 * A post source for the home feed: post details and comment context are fetched with the home
 * variants of PostFeedRequests.
 */
package unnamed

import com.cyvovel.model.entity.post.NetworkPostWithData

class HomeFeedDataSource : PostSource {
    override fun getCommentContext(commentId: String?): ApiResponse<NetworkPostWithData> {
        return PostFeedRequests.homeCommentContext(commentId)
    }

    override fun getPostDetails(postId: String): ApiResponse<NetworkPostWithData> {
        return PostFeedRequests.homePost(postId)
    }

}
