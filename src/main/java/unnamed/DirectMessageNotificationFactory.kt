/*
 * Turns an incoming secret direct-message push into the data for a system notification, registered
 * under the SecretMessage type. The build step gives nothing while that thread is open in a
 * foreground chat screen. Otherwise it returns a launch intent routed through the loader screen,
 * plus body text, title and avatar key taken from the sender.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationDirectMessage
import com.cyvovel.pro.R

class DirectMessageNotificationFactory(
    context: Context
) : BaseNotificationHandler<NotificationType2, NotificationDirectMessage>(
    NotificationType2.SecretMessage,
    NotificationDirectMessage::class.java, context
) {
    override fun build(context: Context, notification: NotificationDirectMessage): NotificationCreationData? {
        // No notification while the same thread is open in a running chat screen
        if (ChatMessagesActivity.isInBackground() || !ChatMessagesActivity.isThreadOpened(notification.threadId)) {
            val user = notification.user
            // The launcher is set up for the notification's thread and message, with the flag set
            // to true.
            val chatIntentLauncher =
                ChatLoaderLauncher().createChatIntentLauncher(
                    notification.threadId,
                    notification.messageId, true
                )
            // The intent targets LoaderActivity rather than the chat screen itself.
            val startIntent =
                chatIntentLauncher.intent(context, LoaderActivity::class.java)
            with(user) {
                // Adds the secret-chat extra on top of whatever the launcher placed in the intent.
                startIntent.putExtra("is_secret_chat", true)
                // The notification id is derived from the thread id. The sender's name appears
                // both inside the localized body text and as the title.
                return NotificationCreationData(
                    "Messages_2",
                    createNotificationId(notification.threadId),
                    startIntent,
                    App.context.getString(R.string.pn_text_secret_message, name),
                    name,
                    ActionData(AssetUtils.userImageKey(id, fprint)),
                    notification.noSound
                )
            }
        }
        // Returning null means nothing is built for this message.
        return null
    }
}
