/*
 * Builds the system notification for a team chat message, or none at all. It returns null while
 * the chat screen is in the foreground with the message's thread open. Otherwise it assembles an
 * intent that opens the thread and message through LoaderActivity, text naming the author, the
 * author's avatar url as action data, and an id made from the thread id, tagged Messages_2 and
 * carrying the payload's noSound flag.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.App
import com.cyvovel.application.BaseApplication
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.notifications.NotificationBase
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.pro.R

class TeamChatMessageNotification(context: Context) : BaseNotificationHandler<NotificationType2, NotificationBase>(NotificationType2.TeamChatMessage, NotificationBase::class.java, context) {

    override fun build(context: Context, notification: NotificationBase): NotificationCreationData? {
        //skip showing notification while user chatting
        val isChatNotPaused = !ChatMessagesActivity.isInBackground()
        // Both must hold: a thread left open in a backgrounded chat screen still gets a
        // notification.
        val skipNotification = isChatNotPaused && ChatMessagesActivity.isThreadOpened(notification.threadId)
        if(skipNotification) {
            return null
        }

        val groupName = ContactsGroup.getInstance().name()
        val intent = ChatLoaderLauncher().createChatIntentLauncher(notification.threadId, notification.messageId)
        val notificationIntent = intent.intent(context, LoaderActivity::class.java)

        val authorUser = notification.user

        // Text comes from the application context rather than the passed context, with the
        // author's name filled in.
        val notificationText = BaseApplication.requireAppContext().getString(R.string.pn_text_team_chat_message, authorUser.name)
        val actionData = ActionData(AssetUtils.avatarUrl(authorUser.id, authorUser.fprint))
        val notificationId = createNotificationId(notification.threadId)
        return NotificationCreationData("Messages_2", notificationId, notificationIntent, notificationText, groupName!!, actionData, notification.noSound)
    }
}
