package unnamed

import com.cyvovel.application.DataManager
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.base.BaseActivity

internal class GroupPageHandler(private val presenter: CommentTarget, private val hostActivity: BaseActivity) : (Pair<Group, Page?>) -> Unit {

    /**
     * Opens the comments (or the replies to one) in the loaded group or page, with the target's
     * reply, event, comment, post and thread context, then closes the loader screen.
     */
    override fun invoke(tuple: Pair<Group, Page?>) = with(tuple) {
        DataManager.create(hostActivity)
                .openAnswers(first, second, presenter.replyTo,
                        presenter.eventId, presenter.commentId, presenter.isEventPrivate, presenter.postItemId, presenter.threadId)
        presenter.finishIfLoaderActivity(hostActivity)
    }
}
