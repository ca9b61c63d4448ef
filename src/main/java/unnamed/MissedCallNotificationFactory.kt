/*
 * Builds the notification for a missed call, or suppresses it when that call's chat thread is
 * already open in the foreground chat screen. The notification's intent opens the thread's chat
 * through LoaderActivity. It shows the caller's avatar and name, and its text says whether the
 * missed call was video or voice.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationCall
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.pro.R

class MissedCallNotificationFactory(context: Context) :
    BaseNotificationHandler<NotificationType2, NotificationCall>(NotificationType2.CallMissed,
                                                                NotificationCall::class.java,
                                                                context) {

  override fun build(context: Context, notification: NotificationCall): NotificationCreationData? {
    // The thread is already open in the chat screen, so only notify it instead of posting a notification
    if (!ChatMessagesActivity.isInBackground() && ChatMessagesActivity.isThreadOpened(notification.threadId)) {
      Broadcasts.broadcastChatMessageAdded(notification.threadId, notification.messageId)
      return null
    }
    val user = notification.user
    // The launcher carries both the thread id and the message id into the intent.
    val intent = ChatLoaderLauncher().createChatIntentLauncher(notification.threadId, notification.messageId)
            .intent(context, LoaderActivity::class.java)
    // The avatar URL is built from the caller's id and fprint.
    val avatarUrl = AssetUtils.avatarUrl(user.id, user.fprint)
    val notificationText = if (notification.video) {
      App.context.getString(R.string.calling_message_you_missed_video_call, user.name)
    } else {
      App.context.getString(R.string.calling_message_you_missed_voice_call, user.name)
    }
    // The notification id comes from the thread id alone, not the message id.
    val notificationId = createNotificationId(notification.threadId)
    // A non-null result carries the intent, the text, the caller's name, the avatar and the
    // noSound flag taken from the incoming notification.
    return NotificationCreationData("Messages_2",
                                    notificationId,
                                    intent,
                                    notificationText,
                                    user.name,
                                    NotificationAvatar(avatarUrl),
                                    notification.noSound)
  }
}
