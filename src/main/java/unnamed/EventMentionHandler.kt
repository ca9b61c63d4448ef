/*
 * Builds push notification content for event chat mentions. The title and the chat thread name are
 * both the event's name. The text picks one of two string resources, depending on whether the
 * mention targeted everyone.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.App
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.application.fcm.NotificationType3
import com.cyvovel.model.entity.notifications.NotificationBase
import com.cyvovel.pro.R

class EventMentionHandler(context: Context) : MentionNotificationCreator<NotificationType3>(
        NotificationType2.EventChatMention, context) {
    /**
     * Throws if the notification or its event is null.
     */
    override fun getTitle(notification: NotificationBase?): String {
        return notification!!.event!!.name
    }

    override fun getText(notification: NotificationBase?): String {
        val user = notification!!.user
        // With the literal on the left, a null mentionType takes the plain mention branch.
        return if ("everyone" == notification!!.mentionType) {
            App.context.getString(R.string.pn_text_group_chat_everyone_mention, user.getName(), notification!!.event!!.name)
        } else {
            App.context.getString(R.string.pn_text_group_chat_mention, user.getName(), notification!!.event!!.name)
        }
    }

    override fun getChatThreadName(notification: NotificationBase?): String {
        return notification!!.event!!.name
    }
}
