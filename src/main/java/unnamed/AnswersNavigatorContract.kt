package unnamed

import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Page

/**
 * Opens the comments of a post, or the replies to one comment (DataManager delegates it to
 * AnswersNavigator2).
 */
interface AnswersNavigatorContract : ContextSource {
    fun openAnswers(
        group: Group,
        page: Page?,
        answerId: String?,
        eventId: String?,
        fallbackId: String?,
        EventIsPrivate: Boolean?,
        postId: String?,
        chatThreadId: String?
    )
}
