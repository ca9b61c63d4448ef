/*
 * Builds the notification for a deleted event: tapping it opens the loader screen for the event's
 * group, and the text and avatar come from the notification's user and event.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationEvent
import com.cyvovel.pro.R

class EventDeletedNotificationFactory(context: Context) : BaseNotificationHandler<NotificationType2, NotificationEvent>(NotificationType2.EventDeleted, NotificationEvent::class.java, context) {
    override fun build(context: Context, notification: NotificationEvent): NotificationCreationData {
        val group = notification.group
        // Without a group the contacts group id is used, so the intent, the notification id and
        // the avatar URL always get a group id.
        val groupId = if (group == null) ContactsGroup.getInstance()._id() else group.id
        val navigator = GroupLoaderNavigator()
        val intent = navigator.buildGroupLoaderIntent(groupId).intent(context, LoaderActivity::class.java)
        // The event name fills the message string after the user name and is also passed again as
        // the next argument.
        return NotificationCreationData("Default_2", createNotificationId(groupId), intent, App.context.getString(R.string.notification_center_text_event_deleted, notification.user.name, notification.event.name), notification.event.name, ActionData(AssetUtils.avatarUrl(notification.user.id, groupId, notification.user.fprint)), notification.noSound)
    }

}
