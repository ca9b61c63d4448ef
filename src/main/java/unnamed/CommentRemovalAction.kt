/*
 * Deletes one comment from storage, removes it from the in-memory post, saves the reduced comment
 * count and broadcasts a feed refresh.
 */
package unnamed

import com.cyvovel.application.Broadcasts
import com.cyvovel.sqlite.model.Comment

internal class CommentRemovalAction(private val holder: CommentMenuListener, private val comment: Comment) : () -> Unit {

    override fun invoke() {
        holder.menuContext.owner.commentDataSource.deleteComment(comment.id)
        val viewPost = holder.menuContext.viewPost
        // The post is replaced by a rebuilt copy whose count is one lower, e.g. 5 becomes 4; the
        // stored count is written from it below.
        viewPost.post = viewPost.post!!.toBuilder().setCommentsCount(holder.menuContext.viewPost.post!!.commentsCount() - 1).build()
        holder.menuContext.viewPost.post!!.comments.remove(comment)
        holder.menuContext.owner.postDataSource
            .updateCommentsCount(holder.menuContext.viewPost.post!!.id(), holder.menuContext.viewPost.post!!.commentsCount())
        Broadcasts.broadcastFeedUpdated()
    }

}
