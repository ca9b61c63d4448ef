/*
 * Groups the event attendance, invite, reminder and update notification handlers into one
 * HandlerChain. They are passed to it in that order.
 */
package unnamed

class EventNotificationHandlers(
        eventAttendanceNotificationHandler: EventAttendanceNotificationFactory,
        eventInviteNotificationHandler: GroupInvitationNotificationBuilder,
        eventReminderNotificationHandler: EventReminderNotifier,
        eventUpdatedNotificationHandler: EventUpdateNotificationFactory2
) : HandlerChain(
        eventAttendanceNotificationHandler,
        eventInviteNotificationHandler,
        eventReminderNotificationHandler,
        eventUpdatedNotificationHandler
)
