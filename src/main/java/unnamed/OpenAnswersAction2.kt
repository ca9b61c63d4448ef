/*
 * Opens AnswersActivity on the replies to one comment once the comment's group is known, building
 * every extra from the comment and its post.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.activity.AnswersActivity

internal class OpenAnswersAction2(
    val context: Context,
    val comment: Comment,
    val post: Post
) : Function1<Group, Unit> {
    override fun invoke(group: Group) {
        val intent = Intent(context, AnswersActivity::class.java)
        intent.putExtra("group", group)
        intent.putExtra("postId", comment.postId())
        intent.putExtra("answerId", comment.id)
        intent.putExtra("isSharedPost", comment.isRefpost)
        // The chat thread id and the event id are added only when present, so no null values go
        // into the extras.
        val chatThreadId = post.chatThreadId()
        if (chatThreadId != null) {
            intent.putExtra("chatThreadId", chatThreadId)
        }
        // The mode travels as the ordinal of AnswerKind.REPLIES, so the receiving side must map it
        // back by ordinal.
        intent.putExtra("mode", AnswerKind.REPLIES.ordinal)
        // The event extras are set only for posts in an event; the private flag is sent even when
        // the event id is missing.
        if (post.inEvent()) {
            val eventId = post.eventId()
            if (eventId != null) {
                intent.putExtra("eventId", eventId)
            }
            intent.putExtra("EventIsPrivate", post.eventIsPrivate())
        }
        this.context.startActivity(intent)
    }
}
