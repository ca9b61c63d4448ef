/*
 * Deletes a comment and keeps its post consistent. It removes the comment from the comment store,
 * rebuilds the view post with one fewer comment and drops the comment from its list. It then
 * writes the new count to the post store and broadcasts a page feed reload.
 */
package unnamed

import com.cyvovel.application.Broadcasts
import com.cyvovel.sqlite.model.Comment

internal class RemoveCommentAction(private val owner: CommentMenuListener, private val comment: Comment) : () -> Unit {

    override fun invoke() {
            with (owner.menuContext.owner.commentDataSource) {
                deleteComment(comment.id())
                with(owner.menuContext.viewPost) {
                    // The new count comes from the old post, so 5 becomes 4, and it is the value
                    // later saved by updateCommentsCount.
                    post = post!!.toBuilder().setCommentsCount(post!!.commentsCount() - 1).build()
                    post!!.comments.remove(comment)
                    with(owner.menuContext.owner.postDataSource) {
                        updateCommentsCount(post!!.id(), post!!.commentsCount())
                        Broadcasts.broadcastPageFeedsReload()
                    }
                }
            }
    }
}
