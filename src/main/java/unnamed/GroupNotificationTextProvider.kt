/*
 * Builds the text, title and thread name for group chat mention notifications from the group name
 * and the mentioning user's name. The text uses the everyone-mention string when mentionType
 * equals "everyone" and the plain mention string otherwise. All three methods dereference the
 * notification and its group with !!, so a null notification or group throws NullPointerException.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.App
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.application.fcm.NotificationType3
import com.cyvovel.model.entity.notifications.NotificationBase
import com.cyvovel.pro.R

class GroupNotificationTextProvider(context: Context) : MentionNotificationCreator<NotificationType3>(NotificationType2.GroupChatMention, context) {

    override fun getText(notification: NotificationBase?): String {
        // The constant is on the left of the comparison, so a null mentionType falls to the else
        // branch instead of failing.
        return if (CHAT_MENTION_EVERYONE == notification!!.mentionType) {
            App.context.getString(R.string.pn_text_group_chat_everyone_mention, notification!!.user.name, notification!!.group!!.name)
        } else {
            App.context.getString(R.string.pn_text_group_chat_mention, notification!!.user.name, notification!!.group!!.name)
        }
    }

    override fun getTitle(notification: NotificationBase?): String {
        return notification!!.group!!.name
    }

    override fun getChatThreadName(notification: NotificationBase?): String {
        return notification!!.group!!.name
    }

    companion object {
        protected val CHAT_MENTION_EVERYONE = "everyone"
    }

}
