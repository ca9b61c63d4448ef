/*
 * Turns a chat emoji-reaction notification into notification creation data. The data holds an
 * intent that opens the chat thread through LoaderActivity and shows who added the emoji, plus
 * text naming the user and the first emoji. The user's avatar URL becomes the image.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.User
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationEmoji
import com.cyvovel.pro.R

class EmojiNotificationBuilder(context: Context) : BaseNotificationHandler<NotificationType2, NotificationEmoji>(NotificationType2.ChatMessageEmoji, NotificationEmoji::class.java, context) {
    override fun build(context: Context, notification: NotificationEmoji): NotificationCreationData {
        val user = notification.user
        val launcher = ChatLoaderLauncher()
        val threadId = notification.threadId
        val intent = launcher.createChatIntentLauncher(threadId, notification.messageId, shouldShowPeopleWhoAddedEmoji = true).intent(context, LoaderActivity::class.java)
        val bigImage = buildAvatarUrl(user, notification.group?.id)

        // Only the first emoji is shown, so the emojis list needs at least one entry.
        val emojiUsed = context.getString(R.string.notification_center_text_emojied_message, user.name) + " " + notification.emojis[0]
        // The notification id is derived from the thread id, not from the message id.
        val messageId = notification.threadId
        return NotificationCreationData(
                "Messages_2",
                createNotificationId(messageId),
                intent,
                emojiUsed,
                user.name,
                ActionData(bigImage),
                notification.noSound
        )
    }


    private fun buildAvatarUrl(user: User, groupId: String?): String {
        // With a group id, that id is also passed when the avatar URL is built; otherwise only the
        // user id and fprint are used.
        return if (groupId != null) {
            UrlHelper.buildAvatarUrl(user.id, groupId, user.fprint)
        } else {
            UrlHelper.buildAvatarUrl(user.id, user.fprint)
        }
    }
}
