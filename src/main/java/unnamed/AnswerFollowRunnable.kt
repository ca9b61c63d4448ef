/*
 * An RxJava Action that sets the follow flag of the view post's answer through the comment API
 * and, only on success, updates both the in-memory answer and the stored comment flag.
 */
package unnamed

import io.reactivex.functions.Action

import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.Comment

internal class AnswerFollowRunnable(
    private val presenter: PostViewBinder,
    private val viewPost: ViewPost,
    private val follows: Boolean
) : Action {
    override fun run() {
        if (CommentApi.setCommentFollowed(viewPost.answer!!.id, follows).isSuccessful()) {
            viewPost.answer = (viewPost.answer as Comment).toBuilder()
                    .setFollows(follows).build()
            presenter.commentDataSource.updateCommentFlag(viewPost.answer!!.id, follows)
        }
    }
}
