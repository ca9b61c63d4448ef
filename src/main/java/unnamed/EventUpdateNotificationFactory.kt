/*
 * Turns an "event updated" push payload into the data for a notification. The base class is given
 * NotificationType2.EventUpdated and NotificationEvent, which ties this handler to that type and
 * payload class. build fills in a tap intent that opens the event through LoaderActivity, a body
 * text naming the user and the event, and an action URL built from the user and group.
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

class EventUpdateNotificationFactory2(context: Context) : BaseNotificationHandler<NotificationType2, NotificationEvent>(NotificationType2.EventUpdated, NotificationEvent::class.java, context) {

    override fun build(context: Context, notification: NotificationEvent): NotificationCreationData {
        val group = notification.group
        // A payload without a group falls back to the id of the ContactsGroup singleton, so the
        // action URL always gets a group id.
        val groupId = if (group == null) ContactsGroup.getInstance()._id() else group.id
        val launcher = EventLauncher()
        val intent = launcher.createEventLauncher(notification.event.id).intent(context, LoaderActivity::class.java)
        // The text is read through App.context rather than the context parameter, and the format
        // receives the user name first and the event name second.
        val body = App.context.getString(R.string.pn_text_event_updated, notification.user.name, notification.event.name)
        return NotificationCreationData(
                "Default_2",
                createNotificationId(notification.event.id),
                intent,
                body,
                notification.event.name,
                ActionData(AssetUtils.createActionUrl(notification.user.id, groupId, notification.user.fprint)),
                notification.noSound)
    }

}
