/*
 * Once a page value arrives, hides the activity's progress indicator and opens the answers screen,
 * passing the contacts group instance, the post id, whether it is a shared post and the page,
 * which may be null, as intent extras.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.sqlite.model.Page
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.activity.AnswersActivity

internal class AnswersNavigator(private val presenter: PostViewBinder, private val context: Context, private val post: Post) : ValueConsumer<Page> {
    override fun accept(page: Page?) {
        presenter.activity.hideProgressSafely()
        val intent = Intent(context, AnswersActivity::class.java)
        intent.putExtra("group", ContactsGroup.getInstance())
        intent.putExtra("postId", post.id())
        intent.putExtra("isSharedPost", post.isRefpost)
        intent.putExtra("page", page)
        context.startActivity(intent)
    }
}
