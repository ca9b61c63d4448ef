/*
 * Gathers the notification handlers into one set and supplies the resolvers that map raw type
 * strings to NotificationType3 values. Both methods only assemble collections from what they are
 * given; neither chooses a handler nor resolves anything itself. Each handler in the set answers
 * matches for a type and builds notification data from a payload string through createData, so the
 * returned set is what a caller can search by type.
 */
package com.cyvovel.application.fcm

import unnamed.CallNotificationHandler
import unnamed.ChatMessageNotificationFactory
import unnamed.ChatNotificationFactory
import unnamed.CommentNotificationHandler
import unnamed.DirectMessageMentionNotifier
import unnamed.DirectMessageNotificationFactory
import unnamed.DirectMessageNotification
import unnamed.EmojiNotificationBuilder
import unnamed.EmojiNotificationFactory
import unnamed.EmojiNotificationFactory2
import unnamed.EventAttendanceNotificationFactory
import unnamed.EventDeletedNotificationFactory
import unnamed.EventMentionHandler
import unnamed.EventReminderNotifier
import unnamed.EventUpdateNotificationFactory2
import unnamed.FcmPostNotificationCreator
import unnamed.GroupApplicationNotificationFactory
import unnamed.GroupInvitationNotificationBuilder
import unnamed.GroupNotificationTextProvider
import unnamed.GroupRemovedNotificationHandler
import unnamed.InvitationNotificationFactory
import unnamed.MemberJoinedNotificationFactory
import unnamed.MentionNotificationBuilder
import unnamed.MentionNotificationFactory
import unnamed.MissedCallNotificationFactory
import unnamed.PageInvitationNotificationFactory
import unnamed.PageNotificationFactory
import unnamed.PollEndedNotificationFactory
import unnamed.PostMentionNotificationHandler
import unnamed.TeamChatMessageNotification

/**
 * Holds no state; both methods build a fresh set on each call.
 */
class NotificationHandlers
{
    // Takes one instance of each concrete handler type and returns them as a single set; every
    // argument must implement NotificationHandler, which the compiler checks against the return
    // type, so adding a handler means adding both a parameter here and an entry in the setOf call
    // below.
    fun createHandlers(
        callMissedNotificationHandler: MissedCallNotificationFactory,
        commentNotificationHandler: CommentNotificationHandler,
        commentMentionNotificationHandler: MentionNotificationFactory,
        emojiContentNotificationHandler: EmojiNotificationFactory,
        eventMentionHandler: EventMentionHandler,
        eventAttendanceNotificationHandler: EventAttendanceNotificationFactory,
        eventChatMessageHandler: ChatMessageNotificationFactory,
        eventDeletedHandler: EventDeletedNotificationFactory,
        eventInviteNotificationHandler: GroupInvitationNotificationBuilder,
        eventReminderNotificationHandler: EventReminderNotifier,
        eventUpdatedNotificationHandler: EventUpdateNotificationFactory2,
        groupInviteNotificationHandler: InvitationNotificationFactory,
        groupJoinNotificationHandler: MemberJoinedNotificationFactory,
        groupMessageNotificationHandler: ChatNotificationFactory,
        groupNotificationHandler: GroupApplicationNotificationFactory,
        groupMentionHandler: GroupNotificationTextProvider,
        incomingCallNotificationHandler: CallNotificationHandler,
        multiPersonChatMentionNotificationHandler: DirectMessageMentionNotifier,
        directMessageNotificationHandler: DirectMessageNotification,
        secretMessageNotificationHandler: DirectMessageNotificationFactory,
        userChatMessageEmojiNotificationHandler: EmojiNotificationBuilder,
        pageActivityHandler: PageNotificationFactory,
        pageInvitationNotificationHandler: PageInvitationNotificationFactory,
        pollEndNotificationHandler: PollEndedNotificationFactory,
        postEmojisNotificationHandler: EmojiNotificationFactory2,
        postMentionNotificationHandler: PostMentionNotificationHandler,
        postNotificationHandler: FcmPostNotificationCreator,
        publicGroupRemovedNotificationHandler: GroupRemovedNotificationHandler,
        teamChatMessageNotificationHandler: TeamChatMessageNotification,
        teamMentionNotificationHandler: MentionNotificationBuilder
    ): Set<NotificationHandler<*, *>>
    {
        // setOf keeps insertion order and drops duplicates by equals, so the set holds 30 entries
        // only when all arguments are distinct; this order follows the parameter list except that
        // userChatMessageEmojiNotificationHandler comes last instead of after
        // secretMessageNotificationHandler.
        return setOf(
            callMissedNotificationHandler,
            commentNotificationHandler,
            commentMentionNotificationHandler,
            emojiContentNotificationHandler,
            eventMentionHandler,
            eventAttendanceNotificationHandler,
            eventChatMessageHandler,
            eventDeletedHandler,
            eventInviteNotificationHandler,
            eventReminderNotificationHandler,
            eventUpdatedNotificationHandler,
            groupInviteNotificationHandler,
            groupJoinNotificationHandler,
            groupMessageNotificationHandler,
            groupNotificationHandler,
            groupMentionHandler,
            incomingCallNotificationHandler,
            multiPersonChatMentionNotificationHandler,
            directMessageNotificationHandler,
            secretMessageNotificationHandler,
            pageActivityHandler,
            pageInvitationNotificationHandler,
            pollEndNotificationHandler,
            postEmojisNotificationHandler,
            postMentionNotificationHandler,
            postNotificationHandler,
            publicGroupRemovedNotificationHandler,
            teamChatMessageNotificationHandler,
            teamMentionNotificationHandler,
            userChatMessageEmojiNotificationHandler
        )
    }

    // Returns the resolvers for turning a type string into a NotificationType3; NotificationType2
    // is passed as a value, so it is an object, or a class whose companion, implementing
    // NotificationTypeResolver.
    fun createTypeResolvers(): Set<NotificationTypeResolver>
    {
        // A one-element set; a new resolver must be added here to be returned.
        return setOf(NotificationType2)
    }
}
