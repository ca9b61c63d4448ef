/*
 * Acts as a function object that, given a group, opens AnswersActivity for the post. It always
 * passes the group, the post id and the shared flag, and adds chat and event extras only when they
 * apply.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.activity.AnswersActivity

class OpenAnswersAction(private val context: Context, private val post: Post) : (Group) -> Unit {

    fun onGroupSelected(group: Group) {
        val intent = Intent(context, AnswersActivity::class.java)
        intent.putExtra("group", group)
        intent.putExtra("postId", post.id())
        intent.putExtra("isSharedPost", post.isRefpost)
        val chatThreadId = post.chatThreadId()
        // A null thread id leaves the extra absent rather than storing null.
        if (chatThreadId != null) {
            intent.putExtra("chatThreadId", chatThreadId)
        }
        // Event extras are added only for posts in an event, and the privacy flag is added even
        // when the event id is null.
        if (post.inEvent()) {
            val eventId = post.eventId()
            if (eventId != null) {
                intent.putExtra("eventId", eventId)
            }
            intent.putExtra("EventIsPrivate", post.eventIsPrivate())
        }
        context.startActivity(intent)
    }

    override fun invoke(group: Group) {
        onGroupSelected(group)
    }

}
