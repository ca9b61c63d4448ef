/*
 * Starts AnswersActivity for a group, copying the group, optional page, event, post and chat
 * thread ids into intent extras. Whether answerId is non-empty decides both the id sent and the
 * mode.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.cyvovel.component.loader.LoaderLauncher
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.activity.AnswersActivity

class AnswersNavigator2(context: Context, private val loaderNavigator: LoaderLauncher) : ContextHolder(context), AnswersNavigatorContract {

    override fun openAnswers(
        group: Group,
        page: Page?,
        answerId: String?,
        eventId: String?,
        fallbackId: String?,
        EventIsPrivate: Boolean?,
        postId: String?,
        chatThreadId: String?
    ) {
        val intent = Intent(getContext(), AnswersActivity::class.java)
        // Null and empty count the same: answerId "" with fallbackId "f1" sends "f1" as "answerId"
        // in COMMENTS mode.
        val hasAnswer = !TextUtils.isEmpty(answerId)
        intent.putExtra("group", group)
        eventId?.let {
            // The privacy flag is added only with an event id; without eventId neither extra is
            // set.
            intent.putExtra("eventId", eventId)
            intent.putExtra("EventIsPrivate", EventIsPrivate)
        }
        intent.putExtra("answerId", if (!hasAnswer) fallbackId else answerId)
        intent.putExtra("postId", postId)
        intent.putExtra("chatThreadId", chatThreadId)
        page?.let { intent.putExtra("page", it) }
        // Sent as an ordinal, so reordering AnswerKind changes what the receiving screen reads.
        intent.putExtra("mode", if (hasAnswer) AnswerKind.REPLIES.ordinal else AnswerKind.COMMENTS.ordinal)
        getContext().startActivity(intent)
    }

}
