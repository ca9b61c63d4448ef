package unnamed

import com.cyvovel.model.entity.post.NetworkPostWithData

/** Where one post and a comment's context are fetched from: home, a group, an event, a page or a private thread. */
interface PostSource {
    fun getPostDetails(postId: String): ApiResponse<NetworkPostWithData>

    fun getCommentContext(commentId: String?): ApiResponse<NetworkPostWithData>
}
