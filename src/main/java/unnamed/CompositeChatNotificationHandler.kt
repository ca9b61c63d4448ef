/*
 * Builds a HandlerChain from eleven chat and call notification handlers and passes them to the
 * superclass in the same order as the constructor parameters.
 */
package unnamed

/**
 * Holds no state or logic of its own, so its behaviour is whatever HandlerChain does with these
 * eleven handlers; reordering the super-constructor arguments changes the sequence the chain is
 * given.
 */
class CompositeChatNotificationHandler(
    directMessageNotificationHandler: DirectMessageNotification,
    userChatMessageEmojiNotificationHandler: EmojiNotificationBuilder,
    secretMessageNotificationHandler: DirectMessageNotificationFactory,
    teamChatMessageNotificationHandler: TeamChatMessageNotification,
    teamMentionNotificationHandler: MentionNotificationBuilder,
    eventMentionHandler: EventMentionHandler,
    groupMentionHandler: GroupNotificationTextProvider,
    callMissedNotificationHandler: MissedCallNotificationFactory,
    eventChatMessageHandler: ChatMessageNotificationFactory,
    groupMessageNotificationHandler: ChatNotificationFactory,
    multiPersonChatMentionNotificationHandler: DirectMessageMentionNotifier
) : HandlerChain(
    directMessageNotificationHandler,
    userChatMessageEmojiNotificationHandler,
    secretMessageNotificationHandler,
    teamChatMessageNotificationHandler,
    teamMentionNotificationHandler,
    eventMentionHandler,
    groupMentionHandler,
    callMissedNotificationHandler,
    eventChatMessageHandler,
    groupMessageNotificationHandler,
    multiPersonChatMentionNotificationHandler
)
