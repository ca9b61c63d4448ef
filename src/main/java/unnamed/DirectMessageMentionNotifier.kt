/*
 * Turns a multi-person chat mention push into notification data that opens the chat at the
 * mentioned message through LoaderActivity. It only builds a notification when the user is not
 * already looking at that thread. The text differs for everyone-mentions, and the sender's avatar
 * and name fill the image and title.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationDirectMessage
import com.cyvovel.pro.R

class DirectMessageMentionNotifier(context: Context) : BaseNotificationHandler<NotificationType2, NotificationDirectMessage>(NotificationType2.MultiPersonChatMention, NotificationDirectMessage::class.java, context) {

    override fun build(context: Context, notification: NotificationDirectMessage): NotificationCreationData? {
        // A notification is built if the chat screen is in the background or shows another thread;
        // if the thread is open in the foreground, null is returned and nothing is shown.
        if (ChatMessagesActivity.isInBackground() || !ChatMessagesActivity.isThreadOpened(notification.threadId)) {
            val user = notification.user
            val chatIntentLauncher = ChatLoaderLauncher().createChatIntentLauncher(notification.threadId, notification.messageId)
            val intent = chatIntentLauncher.intent(context, LoaderActivity::class.java)
            // A mentionType of exactly "everyone" picks the everyone-mention string; any other
            // value, null included, gets the personal mention string.
            val text = if ("everyone" == notification.mentionType)
                App.context.getString(R.string.pn_text_chat_everyone_mention, user.name)
            else
                App.context.getString(R.string.pn_text_chat_mention, user.name)
            val photoUrl = AssetUtils.avatarUrl(user.id, user.fprint)
            // The id comes from the thread id, so mentions in the same thread share one id.
            val id = createNotificationId(notification.threadId)
            val title = user.name
            val actionData = ActionData(photoUrl)
            // The notifications go to the "Mentions_2" channel, and the push's noSound flag is
            // passed through.
            return NotificationCreationData("Mentions_2", id, intent, text, title, actionData, notification.noSound)
        }
        return null
    }
}
