/*
 * Builds the notification data for an event attendance notification. The notification opens
 * LoaderActivity through a launcher for the event, and the event id is also added as an extra. Its
 * text depends on how many other attendees there are, and its id comes from createNotificationId
 * applied to the event id.
 */
package unnamed

import android.content.Context
import com.cyvovel.application.App
import com.cyvovel.application.fcm.BaseNotificationHandler
import com.cyvovel.application.fcm.NotificationType2
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.cyvovel.model.entity.notifications.NotificationEventAttendance
import com.cyvovel.pro.R

class EventAttendanceNotificationFactory(context: Context) : BaseNotificationHandler<NotificationType2, NotificationEventAttendance>(NotificationType2.EventAttendance, NotificationEventAttendance::class.java, context) {

    override fun build(context: Context, notification: NotificationEventAttendance): NotificationCreationData {
        val launcher = EventLauncher().createEventLauncher(notification.event.id)
        val intent = launcher.intent(context, LoaderActivity::class.java)
        intent.putExtra("eventId", notification.event.id)

        // With zero other attendees, the single-attendee string names only the last attendee.
        // Otherwise the plural form is chosen by otherAttendeesCount, which is also the first
        // format argument: 3 others gives the form for 3, filled with 3 and the last attendee.
        val notificationText = if (notification.otherAttendeesCount == 0) {
            App.context.getString(R.string.notification_center_text_event_attendance_single, notification.lastAttendee)
        } else {
            App.context.resources.getQuantityString(R.plurals.notification_center_text_event_attendance, notification.otherAttendeesCount, notification.otherAttendeesCount, notification.lastAttendee)
        }

        // Passes the Default_2 string, the event name after the text, and the notification's own
        // noSound flag.
        return NotificationCreationData(
                "Default_2",
                createNotificationId(notification.event.id),
                intent,
                notificationText,
                notification.event.name,
                null,
                notification.noSound
        )
    }
}
