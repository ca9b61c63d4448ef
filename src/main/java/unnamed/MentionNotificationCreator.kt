/*
 * Builds a mention notification for a chat thread, or none when the user is already looking at
 * that thread. Subclasses supply the title, text and thread name. This base class works out the
 * thread id, the sender's avatar URL and a loader intent that carries the thread and message ids.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType3
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationBase
import com.cyvovel.model.entity.notifications.NotificationCreationData

abstract class MentionNotificationCreator<N : NotificationType3>(notificationDataType: N, context: Context) : BaseNotificationHandler<N, NotificationBase>(notificationDataType, NotificationBase::class.java, context) {

   override fun build(context: Context, notification: NotificationBase): NotificationCreationData? {
      // The thread id is the event's when there is an event, otherwise the group's, so the group
      // must be non-null when the event is null.
      val threadId = if (notification.event != null) notification.event!!.id else notification.group!!.id
      // Returns null only when the chat screen is in the foreground and this thread is open. A
      // background screen, or another open thread, still gets a notification.
      if (!(ChatMessagesActivity.isInBackground() || !ChatMessagesActivity.isThreadOpened(threadId))) return null
      val creator = notification.user
      // Mentions without a group look up the avatar under the "contacts" community.
      val communityId = if (notification.group == null) "contacts" else notification.group!!.id
      val intent = ChatLoaderLauncher().createChatIntentLauncher(threadId, notification.messageId).intent(context, LoaderActivity::class.java)
      val title = getTitle(notification)
      val text = getText(notification)
      intent.putExtra("chatThreadName", getChatThreadName(notification))
      val url = AssetUtils.avatarUrl(creator.id, communityId, creator.fprint)
      return NotificationCreationData("Mentions_2", createNotificationId(threadId), intent, text, title, ActionData(url), notification.noSound)
   }

   /**
    * The parameters are nullable, but build always passes a non-null notification.
    */
   abstract fun getTitle(notification: NotificationBase?): String
   abstract fun getText(notification: NotificationBase?): String
   abstract fun getChatThreadName(notification: NotificationBase?): String
}
