/*
 * Turns an event-reminder push payload into notification data. It picks a message by how many
 * minutes remain before the event, builds a launch intent that opens the event through
 * LoaderActivity, and derives the notification id from the event id.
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

class EventReminderNotifier(context: Context)
    : BaseNotificationHandler<NotificationType2, NotificationEvent>(NotificationType2.EventReminder,
        NotificationEvent::class.java, context) {

    override fun build(context: Context, notification: NotificationEvent): NotificationCreationData {
        val groupId = if (notification.group == null) ContactsGroup.getInstance()._id() else notification.group.id
        val launcher = EventLauncher().createEventLauncher(notification.event.id)
        val launcherIntent = launcher.intent(context, LoaderActivity::class.java)

        // eta is in minutes. 60 gives the hour text, 1440 (one day) gives the tomorrow text, and 0
        // gives the now text. Any other value, for example 15, falls to the plural minutes text.
        val messageText: String = when (notification.eta) {
            60 -> {
                App.context.getString(R.string.pn_text_event_reminder_hour, notification.event.name)
            }
            1440 -> {
                App.context.getString(R.string.pn_text_event_reminder_tomorrow, notification.event.name)
            }
            0 -> {
                App.context.getString(R.string.pn_text_event_reminder_now, notification.event.name)
            }
            else -> {
                // eta serves both as the plural quantity and as the second format argument, after
                // the event name.
                App.context.resources.getQuantityString(R.plurals.pn_text_event_reminder_minutes, notification.eta,
                        notification.event.name, notification.eta)

            }
        }

        val nid = createNotificationId(notification.event.id)
        return NotificationCreationData("Default_2", nid, launcherIntent, messageText,
                notification.event.name, null, notification.noSound)
    }
}
