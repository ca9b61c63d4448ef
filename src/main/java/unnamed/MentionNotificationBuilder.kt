/*
 * Builds the push notification for team chat mentions. build returns null when the mentioned
 * thread is open in a foreground chat screen. Otherwise it makes an intent that opens the loader
 * activity aimed at the thread and message, picks an everyone or personal mention text with the
 * sender's name, and attaches the sender's contacts avatar.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.notifications.NotificationBase
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.pro.R

class MentionNotificationBuilder(context: Context) : BaseNotificationHandler<NotificationType2, NotificationBase>(NotificationType2.TeamChatMention, NotificationBase::class.java, context) {

    override fun build(ctx: Context, n: NotificationBase): NotificationCreationData? {
        // Both conditions must hold: when the chat screen is in the background, the notification
        // is built even for the open thread.
        if (!ChatMessagesActivity.isInBackground() && ChatMessagesActivity.isThreadOpened(n.threadId)) {
            return null
        }
        val user = n.user
        val groupName = ContactsGroup.getInstance().name()
        val intent = ChatLoaderLauncher().createChatIntentLauncher(n.threadId, n.messageId).intent(ctx, LoaderActivity::class.java)
        val message = if ("everyone" == n.mentionType) {
            // A null user makes this !! throw.
            App.context.getString(R.string.pn_text_team_chat_everyone_mention, user!!.name)
        } else {
            App.context.getString(R.string.pn_text_team_chat_mention, user!!.name)
        }
        val avatarUrl = AssetUtils.buildAvatarUrl(user.id, "contacts", user.fprint)
        // The notification id comes from the thread id.
        return NotificationCreationData("Mentions_2", createNotificationId(n.threadId), intent, message, groupName!!, NotificationGroup(avatarUrl), n.noSound)
    }
}
