/*
 * Builds the data for a post-emoji notification. It combines a loader intent carrying the
 * notification's ids, a title from the group or event name, text naming the reacting user with the
 * first emoji, and the user's avatar URL.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.PrivatePostGroup
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationEmoji
import com.cyvovel.pro.R

class EmojiNotificationFactory2(context: Context) : BaseNotificationHandler<NotificationType2, NotificationEmoji>(NotificationType2.PostEmojis, NotificationEmoji::class.java, context) {
    override fun build(context: Context, notification: NotificationEmoji): NotificationCreationData {
        val user = notification.user
        val pendingIntent = LoaderIntentProvider().createLoaderIntent(notification.group?.id, notification.page?.id, notification.replyTo, notification.event?.id,
                notification.commentId, notification.event?.isPrivate, notification.postItemId, notification.threadId)
                .intent(context, LoaderActivity::class.java)
        // Title falls back in order: the contacts and privacymail group ids use the fixed group
        // instances' names, and any other group uses its own name. Without a group it takes the
        // event name, and with neither it stays empty.
        var groupName: String? = ""
        if (notification.group != null) {
            if (TextUtils.equals(notification.group!!.id, "contacts")) {
                groupName = ContactsGroup.getInstance().name()
            } else if (TextUtils.equals(notification.group!!.id, "privacymail")) {
                groupName = PrivatePostGroup.getInstance().name()
            } else {
                groupName = notification.group!!.name
            }
        } else if (notification.event != null) {
            groupName = notification.event!!.name
        }
        val comment = App.context.getString(R.string.pn_text_new_emoji, user.name)

        // Only the first entry of emojis is shown, appended after the localized text.
        val descriptionId = String.format("%s %s", comment, notification.emojis[0])

        // The avatar URL is scoped to the group's name when a group with a name is present;
        // otherwise the user's plain avatar URL is used.
        val url = notification.group?.name?.let { AssetUtils.avatarUrlInGroup(user.id, it, user.fprint) }
                ?: AssetUtils.avatarUrl(user.id, user.fprint)

        // The notification id is derived from postItemId, which must be non-null here.
        return NotificationCreationData(
                "Feed_2",
                createNotificationId(notification.postItemId!!),
                pendingIntent,
                descriptionId,
                groupName!!,
                NotificationAvatar(url),
                notification.noSound
        )
    }
}
