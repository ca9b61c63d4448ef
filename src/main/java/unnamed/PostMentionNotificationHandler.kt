/*
 * Turns a post mention push into notification data: a loader intent aimed at the post, text naming
 * the mentioning user, and that user's avatar.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationPost
import com.cyvovel.pro.R

/** A push about being mentioned in a post: tapping it opens the post. */
class PostMentionNotificationHandler(context: Context) :
    BaseNotificationHandler<NotificationType2, NotificationPost>(NotificationType2.MentionPost, NotificationPost::class.java, context) {

    override fun build(context: Context, notification: NotificationPost): NotificationCreationData {
        val user = notification.user
        // A push without a group falls back to "contacts", which feeds both the loader intent and
        // the avatar URL.
        val groupId = notification.group?.id ?: "contacts"
        // The page and event ids may be null, and so may the event's private flag when no event is
        // attached.
        val intent = LoaderIntentProvider().createLoaderIntent(
            groupId,
            notification.page?.id,
            null,
            notification.event?.id,
            null,
            notification.event?.isPrivate(),
            notification.postItemId,
            notification.threadId
        ).intent(context, LoaderActivity::class.java)
        // Only a mentionType of exactly "everyone" selects the everyone wording.
        val key = if ("everyone" == notification.mentionType) R.string.pn_text_post_everyone_mention else R.string.pn_text_post_mention
        // The user's name fills the format argument of whichever string was chosen.
        val text = App.context.getString(key, user.name)
        // The id comes from postItemId, and the !! throws if a push arrives without one.
        return NotificationCreationData(
            "Mentions_2",
            createNotificationId(notification.postItemId!!),
            intent,
            text,
            notification.title,
            ActionData(AssetUtils.avatarUrl(user.id, groupId, user.fprint)),
            notification.noSound
        )
    }
}
