/*
 * Turns an EmojiComment push payload into the data for a system notification. build makes a loader
 * intent from the payload's group, page, event, comment and thread ids and titles it with the
 * group name. The text is a reply or comment phrase followed by the first emoji. The notification
 * id comes from the reply target for replies and from the post item otherwise.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationEmoji
import com.cyvovel.pro.R

class EmojiNotificationFactory(context: Context) :
    BaseNotificationHandler<NotificationType2, NotificationEmoji>(
        NotificationType2.EmojiComment,
        NotificationEmoji::class.java, context
    ) {
    override fun build(
        builderContext: Context,
        notification: NotificationEmoji
    ): NotificationCreationData {
        val user = notification.user
        // A non-empty replyTo marks the payload as a reply, and this one flag picks both the
        // phrase and the id that keys the notification.
        val reply = !TextUtils.isEmpty(notification.replyTo)
        val intent = LoaderIntentProvider().createLoaderIntent(
                notification.group?.id, notification.page?.id, notification.replyTo,
                notification.event?.id, notification.commentId, notification.event?.isPrivate,
                notification.postItemId, notification.threadId
            ).intent(builderContext, LoaderActivity::class.java)
        val title = notification.resolveGroupName()
        val phrase = App.context.getString(
            if (reply) R.string.pn_text_new_reply_emoji
            else R.string.pn_text_new_comment_emoji, user.name
        )
        // Only the first emoji is shown, so the payload must carry at least one.
        val text = String.format("%s %s", phrase, notification.emojis[0])
        val actionData = ActionData(
            AssetUtils.createTrackingKey(user.id, notification.getSafeGroupId(), user.fprint))
        // Replies are keyed by replyTo and other comments by postItemId, which must then be
        // non-null or the !! throws.
        val id =
            if (reply) notification.replyTo!! else notification.postItemId!!
        return NotificationCreationData(
            "Feed_2", createNotificationId(id), intent, text, title,
            actionData, notification.noSound)
    }
}
