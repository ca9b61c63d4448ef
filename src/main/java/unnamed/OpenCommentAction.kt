/*
 * Starts AnswersActivity in replies mode for a comment, passing the loaded group, the post, the
 * comment id and, when set, the post's chat thread and event details.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.activity.AnswersActivity

/** Opens the replies of a comment, once the post's group is loaded. */
class OpenCommentAction(private val context: Context, private val comment: Comment, private val post: Post) : (Group) -> Unit {
    override fun invoke(group: Group) {
        val intent = Intent(context, AnswersActivity::class.java)
        intent.putExtra("group", group)
        intent.putExtra("postId", post.id())
        intent.putExtra("isSharedPost", comment.isRefpost)
        intent.putExtra("answerId", comment.id)
        // Passed as an ordinal, as AnswersOpener does.
        intent.putExtra("mode", AnswerKind.REPLIES.ordinal)
        post.chatThreadId()?.let { intent.putExtra("chatThreadId", it) }
        // Event extras are added only for posts in an event; a null event id is skipped, but the
        // private flag is still sent.
        if (post.inEvent()) {
            post.eventId()?.let { intent.putExtra("eventId", it) }
            intent.putExtra("EventIsPrivate", post.eventIsPrivate())
        }
        context.startActivity(intent)
    }
}
