/*
 * Builds the notification shown when a poll ends. The loader intent carries the notification's
 * group, page, event, shared post and thread ids so LoaderActivity can open the post. The text
 * depends on whether the notification's user is the current user, and the user's avatar URL goes
 * along as action data.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationPoll
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.pro.R

class PollEndedNotificationFactory(context: Context) : BaseNotificationHandler<NotificationType2, NotificationPoll>(NotificationType2.PollEnded, NotificationPoll::class.java, context) {
    override fun build(context: Context, notification: NotificationPoll): NotificationCreationData {
        val pu = LoaderIntentProvider()
        // The shared post and the thread identify the post. Group, page and event ids are null when
        // the notification lacks them.
        val loaderIntent = pu.createLoaderIntent(
                notification.group?.id,
                notification.page?.id,
                null,
                notification.event?.id,
                null,
                notification.event?.isPrivate,
                notification.sharedPostId,
                notification.threadId)
        // The loader intent is turned into an Android intent aimed at LoaderActivity.
        val intent = loaderIntent.intent(context, LoaderActivity::class.java)
        val title = notification.title
        val content: String
        // Throws if no user info is cached; matching ids pick the your-poll-ended text, otherwise
        // the text names the other user.
        if (TextUtils.equals(UserInfoCache.getUserInfo()!!.id, notification.user.id)) {
            content = App.context.getString(R.string.notification_center_text_your_poll_ended)
        } else {
            content = App.context.getString(R.string.notification_center_text_poll_ended, notification.user.name)
        }
        // Avatar URL from the user's id, the group id from getSafeGroupId and the user's fprint.
        val sharedKey = AssetUtils.avatarUrl(notification.user.id, notification.getSafeGroupId(), notification.user.fprint)
        // The notification id comes from the shared post id; noSound is passed through unchanged.
        return NotificationCreationData("Default_2", createNotificationId(notification.sharedPostId), intent, content, title, ActionData(sharedKey), notification.noSound)
    }
}
