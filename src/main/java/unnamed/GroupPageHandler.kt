package unnamed

import com.cyvovel.application.DataManager
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.base.BaseActivity

internal class GroupPageHandler(private val presenter: CommentTarget, private val hostActivity: BaseActivity) : (Pair<Group, Page>) -> Unit {

    /**
     * Saves the page with the presenter's reply, event, comment, post and thread context before
     * opening the presenter.
     */
    override fun invoke(tuple: Pair<Group, Page>) = with(tuple) {
        DataManager.create(hostActivity)
                .savePageForGroup(first, second, presenter.replyTo,
                        presenter.eventId, presenter.commentId, presenter.eventPrivate, presenter.postItemId, presenter.threadId)
        presenter.open(hostActivity)
    }
}
