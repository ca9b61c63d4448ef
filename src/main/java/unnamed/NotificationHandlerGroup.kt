/*
 * Joins the invite, removed-group and deleted-event notification handlers into one HandlerChain,
 * passed in that order.
 */
package unnamed

class NotificationHandlerGroup(
    groupInviteNotificationHandler: InvitationNotificationFactory,
    publicGroupRemovedNotificationHandler: GroupRemovedNotificationHandler,
    eventDeletedHandler: EventDeletedNotificationFactory
) : HandlerChain(
    groupInviteNotificationHandler,
    publicGroupRemovedNotificationHandler,
    eventDeletedHandler
)
