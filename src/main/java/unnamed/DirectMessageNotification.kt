/*
 * Builds the system notification for an incoming direct message. It is suppressed while that
 * thread is open in a foreground chat screen; otherwise it gets an intent that opens the chat
 * through LoaderActivity, the sender's avatar and name, and a quick-reply processor that shares
 * its notification id.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationDirectMessage

class DirectMessageNotification(context: Context) :
        BaseNotificationHandler<NotificationType2, NotificationDirectMessage>(NotificationType2.DirectMessage, NotificationDirectMessage::class.java, context) {

    override fun build(context: Context, notification: NotificationDirectMessage): NotificationCreationData? {
        // Returning null means no notification; one is shown whenever the chat screen is in the
        // background or shows a different thread.
        if (!ChatMessagesActivity.isInBackground() && ChatMessagesActivity.isThreadOpened(notification.threadId)) return null

        val user = notification.user
        val intent = ChatLoaderLauncher().createChatIntentLauncher(notification.threadId, notification.messageId)
                .intent(context, LoaderActivity::class.java)
        val uri = AssetUtils.avatarUrl(user.id, user.fprint)
        val message = notification.getTextByType(context)
        val notificationId = createNotificationId(notification.threadId)

        // The message text is asserted non-null, so a null from getTextByType throws here instead
        // of posting an empty notification.
        val creationData = NotificationCreationData(
                "Messages_2",
                notificationId,
                intent,
                message!!,
                user.name,
                ActionData(uri),
                notification.noSound)

        // The processor is given the same notificationId that this notification is created with.
        creationData.processor(QuickReplyProcessor(
                context,
                notification,
                notificationId))

        return creationData
    }
}
