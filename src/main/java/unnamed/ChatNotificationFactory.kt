/*
 * Builds the notification for a group chat message, or returns null to suppress it when that
 * group's chat is on screen. Otherwise it creates an intent that opens the loader screen and then
 * the group's chat, and it sets the text from the sender and group names.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationBase
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.pro.R

class ChatNotificationFactory(context: Context) : BaseNotificationHandler<NotificationType2, NotificationBase>(NotificationType2.GroupChatMessage, NotificationBase::class.java, context) {

    override fun build(context: Context, notification: NotificationBase): NotificationCreationData? {
        // A notification is skipped only when the chat screen is in the foreground and showing
        // this same group.
        if (!ChatMessagesActivity.isInBackground()) {
            // Throws if the notification has no group.
            if (ChatMessagesActivity.isThreadOpened(notification.group!!.id)) {
                return null
            }
        }

        val user = notification.user
        val group = notification.group
        val groupId = group!!.id

        val launcher = ChatLoaderLauncher().createChatIntentLauncher(groupId)
        val delegate = launcher.intent(context, LoaderActivity::class.java)

        val notificationText = context.getString(R.string.pn_text_group_chat_message, user.name, notification.group!!.name)
        // The tag combines the sender id, the group id and the sender's fprint and is passed along
        // as ActionData.
        val tag = AssetUtils.buildTag(user.id, groupId, user.fprint)

        // Uses the "Messages_2" channel, and the notification id is derived from the group id.
        return NotificationCreationData("Messages_2", createNotificationId(groupId), delegate,
                notificationText,
                notification.group!!.name, ActionData(tag), notification.noSound)
    }

}
