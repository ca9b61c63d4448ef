/*
 * Builds the set of notification handlers from thirty handler objects, each of its own type, by
 * passing them unchanged to NotificationHandlers.createHandlers and returning the set that call
 * yields. The class keeps no state, so the result depends only on the arguments and on what
 * createHandlers does with them. Dagger's Preconditions check rejects a null result before
 * anything reaches the caller. The returned type, Set<NotificationHandler<?, ?>>, is the same one
 * AppFcmListenerServiceMembersInjector.injectListeners assigns to the listener service.
 */
package com.cyvovel.application.fcm;

import java.util.Set;

import dagger.internal.Preconditions;

import unnamed.CallNotificationHandler;
import unnamed.ChatMessageNotificationFactory;
import unnamed.ChatNotificationFactory;
import unnamed.CommentNotificationHandler;
import unnamed.DirectMessageMentionNotifier;
import unnamed.DirectMessageNotification;
import unnamed.DirectMessageNotificationFactory;
import unnamed.EmojiNotificationBuilder;
import unnamed.EmojiNotificationFactory;
import unnamed.EmojiNotificationFactory2;
import unnamed.EventAttendanceNotificationFactory;
import unnamed.EventDeletedNotificationFactory;
import unnamed.EventMentionHandler;
import unnamed.EventReminderNotifier;
import unnamed.EventUpdateNotificationFactory2;
import unnamed.FcmPostNotificationCreator;
import unnamed.GroupApplicationNotificationFactory;
import unnamed.GroupInvitationNotificationBuilder;
import unnamed.GroupNotificationTextProvider;
import unnamed.GroupRemovedNotificationHandler;
import unnamed.InvitationNotificationFactory;
import unnamed.MemberJoinedNotificationFactory;
import unnamed.MentionNotificationBuilder;
import unnamed.MentionNotificationFactory;
import unnamed.MissedCallNotificationFactory;
import unnamed.PageInvitationNotificationFactory;
import unnamed.PageNotificationFactory;
import unnamed.PollEndedNotificationFactory;
import unnamed.PostMentionNotificationHandler;
import unnamed.TeamChatMessageNotification;

/**
 * To add or remove a handler, change the parameter list, the argument list and createHandlers
 * together, keeping all three in the same order. The type of a parameter, not its name, tells
 * which object it is: eventInviteNotificationHandler is a GroupInvitationNotificationBuilder,
 * groupMentionHandler is a GroupNotificationTextProvider and pageActivityHandler is a
 * PageNotificationFactory. If two createHandlers slots take the same type, swapping those
 * arguments still compiles and puts a handler in the wrong slot.
 */
public final class AppFcmListenersProvider {
  /**
   * The handlers in the order NotificationHandlers.createHandlers takes them.
   */
  public static Set<NotificationHandler<?, ?>> provideListeners(NotificationHandlers notificationHandlers,
                                                         MissedCallNotificationFactory callMissedNotificationHandler,
                                                         CommentNotificationHandler commentNotificationHandler,
                                                         MentionNotificationFactory commentMentionNotificationHandler,
                                                         EmojiNotificationFactory emojiContentNotificationHandler,
                                                         EventMentionHandler eventMentionHandler,
                                                         EventAttendanceNotificationFactory eventAttendanceNotificationHandler,
                                                         ChatMessageNotificationFactory eventChatMessageHandler,
                                                         EventDeletedNotificationFactory eventDeletedHandler,
                                                         GroupInvitationNotificationBuilder eventInviteNotificationHandler,
                                                         EventReminderNotifier eventReminderNotificationHandler,
                                                         EventUpdateNotificationFactory2 eventUpdatedNotificationHandler,
                                                         InvitationNotificationFactory groupInviteNotificationHandler,
                                                         MemberJoinedNotificationFactory groupJoinNotificationHandler,
                                                         ChatNotificationFactory groupMessageNotificationHandler,
                                                         GroupApplicationNotificationFactory groupNotificationHandler,
                                                         GroupNotificationTextProvider groupMentionHandler,
                                                         CallNotificationHandler incomingCallNotificationHandler,
                                                         DirectMessageMentionNotifier multiPersonChatMentionNotificationHandler,
                                                         DirectMessageNotification directMessageNotificationHandler,
                                                         DirectMessageNotificationFactory secretMessageNotificationHandler,
                                                         EmojiNotificationBuilder userChatMessageEmojiNotificationHandler,
                                                         PageNotificationFactory pageActivityHandler,
                                                         PageInvitationNotificationFactory pageInvitationNotificationHandler,
                                                         PollEndedNotificationFactory pollEndNotificationHandler,
                                                         EmojiNotificationFactory2 postEmojisNotificationHandler,
                                                         PostMentionNotificationHandler postMentionNotificationHandler,
                                                         FcmPostNotificationCreator postNotificationHandler,
                                                         GroupRemovedNotificationHandler publicGroupRemovedNotificationHandler,
                                                         TeamChatMessageNotification teamChatMessageNotificationHandler,
                                                         MentionNotificationBuilder teamMentionNotificationHandler) {
    // Arguments follow the exact order of the parameters above, which is also the order of
    // createHandlers.
    Set<NotificationHandler<?, ?>> handlers = notificationHandlers.createHandlers(callMissedNotificationHandler,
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
            userChatMessageEmojiNotificationHandler,
            pageActivityHandler,
            pageInvitationNotificationHandler,
            pollEndNotificationHandler,
            postEmojisNotificationHandler,
            postMentionNotificationHandler,
            postNotificationHandler,
            publicGroupRemovedNotificationHandler,
            teamChatMessageNotificationHandler,
            teamMentionNotificationHandler);
    // Preconditions.checkNotNull throws a NullPointerException with this message when
    // createHandlers returns null, so the failure shows up here, when the set is provided, instead
    // of later when it is used. An empty set is not null and passes through.
    Preconditions.checkNotNull(handlers, "Cannot return null from a non-@Nullable @Provides method");
    // The set from createHandlers is returned as is, with no copy or filtering, so its contents,
    // iteration order and mutability are whatever createHandlers gave it.
    return handlers;
  }
}
