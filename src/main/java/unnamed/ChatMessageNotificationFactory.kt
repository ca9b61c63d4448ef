/*
 * Builds the notification data for a chat message on an event, or no notification when that thread
 * is already open in the foreground. The result opens LoaderActivity with a chat intent for the
 * event. It is grouped by a key made from the sender id, the thread key and the sender's fprint.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationEvent
import com.cyvovel.pro.R

class ChatMessageNotificationFactory(context: Context) : BaseNotificationHandler<NotificationType2, NotificationEvent>(NotificationType2.EventChatMessage,
        NotificationEvent::class.java, context) {
    override fun build(context: Context, notification: NotificationEvent): NotificationCreationData? {
        // Returning null suppresses the notification; it is built only when the chat screen is in
        // the background or shows a different thread.
        if (!ChatMessagesActivity.isInBackground() && ChatMessagesActivity.isThreadOpened(notification.event.id))
            return null

        // A message with no group uses the "contacts" key when the group key is built.
        val chatThreadKey = if (notification.group == null) "contacts" else notification.group.id
        val intentLoader = ChatLoaderLauncher()
        val intent = intentLoader.createChatIntentLauncher(
                notification.event.id).intent(context, LoaderActivity::class.java)
        val user = notification.user
        val text = context.getString(R.string.pn_text_event_chat_message, user.name, notification.event.name)
        val groupKey = AssetUtils.buildGroupKey(user.id, chatThreadKey, user.fprint)
        val noSound = notification.noSound
        val id = createNotificationId(notification.event.id)
        return NotificationCreationData("Messages_2", id, intent, text, notification.event.name, NotificationGroup(groupKey), noSound)
    }
}
