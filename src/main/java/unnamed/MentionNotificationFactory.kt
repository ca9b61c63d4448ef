/*
 * Builds the notification data for a MentionComment push. The steps are: a loader intent that
 * targets the group, page, event, comment and post; a body text chosen by reply versus comment and
 * by mention type; the sender's avatar; and a notification id taken from the post or the
 * replied-to item. A notification counts as a reply whenever replyTo is neither null nor empty.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationPost
import com.cyvovel.pro.R

class MentionNotificationFactory(context: Context) :
    BaseNotificationHandler<NotificationType2, NotificationPost>(NotificationType2.MentionComment, NotificationPost::class.java, context) {

    override fun build(context: Context, notification: NotificationPost): NotificationCreationData {
        val user = notification.user
        var postItemId = notification.postItemId
        val isReply = !TextUtils.isEmpty(notification.replyTo)
        // With no group, the id "contacts" is passed. The other ids, and the event's private flag,
        // are passed through as they are and may be null.
        val intent = LoaderIntentProvider().createLoaderIntent(
            notification.group?.id ?: "contacts",
            notification.page?.id,
            notification.replyTo,
            notification.event?.id,
            notification.commentId,
            notification.event?.isPrivate(),
            notification.postItemId,
            notification.threadId
        ).intent(context, LoaderActivity::class.java)
        val title = notification.title
        // Worked case: mentionType "everyone" with replyTo set picks
        // pn_text_reply_everyone_mention. Any other mentionType with no replyTo picks
        // pn_text_comment_mention. Every choice is formatted with user.name.
        val title2 = if ("everyone" == notification.mentionType) {
            val appContext = App.context
            val key = if (isReply) R.string.pn_text_reply_everyone_mention else R.string.pn_text_comment_everyone_mention
            appContext.getString(key, user.name)
        } else {
            val appContext2 = App.context
            val key2 = if (isReply) R.string.pn_text_reply_mention else R.string.pn_text_comment_mention
            appContext2.getString(key2, user.name)
        }
        val userInfo = AssetUtils.avatarUrl(user.id, notification.getSafeGroupId(), user.fprint)
        // For replies, the notification id is derived from replyTo instead of postItemId.
        if (isReply) {
            postItemId = notification.replyTo
        }
        // The `!!` throws a NullPointerException if the chosen id is null.
        val h = createNotificationId(postItemId!!)
        return NotificationCreationData(
            "Mentions_2",
            h,
            intent,
            title2,
            title,
            ActionData(userInfo),
            notification.noSound
        )
    }
}
