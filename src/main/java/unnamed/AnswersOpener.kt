/*
 * Handles a loaded Page for a comment: it hides the progress indicator, then opens AnswersActivity
 * in replies mode with the group, post id, page and comment data in the intent.
 */
package unnamed

import io.reactivex.functions.Consumer

import android.content.Context
import android.content.Intent
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.sqlite.model.Page
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.activity.AnswersActivity

internal class AnswersOpener internal constructor(private val owner: PostViewBinder, private val context: Context, private val post: Post, private val comment: Comment) : Consumer<Page> {
    override fun accept(page: Page) {
        owner.activity.hideProgressSafely()
        val i = Intent(context, AnswersActivity::class.java)
        i.putExtra("group", ContactsGroup.getInstance())
        i.putExtra("postId", post.id())
        i.putExtra("page", page)
        i.putExtra("isSharedPost", comment.isRefpost)
        i.putExtra("answerId", comment.id)
        // The mode is sent as the enum ordinal, so reordering the AnswerKind constants changes
        // what the receiving activity reads.
        i.putExtra("mode", AnswerKind.REPLIES.ordinal)
        context.startActivity(i)
    }
}
