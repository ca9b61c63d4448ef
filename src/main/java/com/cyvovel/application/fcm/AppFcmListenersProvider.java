package com.cyvovel.application.fcm;

import java.util.Set;

import unnamed.SecretChatMessageNotificationFactory;
import unnamed.EmojiNotificationFactory;
import unnamed.EventAttendanceNotification;
import unnamed.ChatMessageNotificationFactory;
import unnamed.EventDeletedNotificationFactory;
import unnamed.InvitationNotificationFactory;
import unnamed.EventMentionHandler;
import unnamed.EventReminderNotifier;
import unnamed.EventUpdateNotificationFactory;
import unnamed.GroupInvitationNotificationFactory;
import unnamed.MemberJoinedNotificationFactory;
import unnamed.GroupNotificationTextProvider;
import unnamed.ChatNotificationFactory;
import unnamed.GroupApplicationNotificationFactory;
import unnamed.CallNotificationHandler;
import unnamed.MessageMentionNotifier;
import unnamed.PageNotificationFactory;
import unnamed.PageInvitationNotificationFactory;
import unnamed.PollEndedNotificationFactory;
import unnamed.CommentEmojiNotificationFactory;
import unnamed.EventNotificationFactory;
import unnamed.CompositeChatNotificationHandler;
import unnamed.GroupDeletedNotificationBuilder;
import unnamed.GroupChatNotificationFactory;
import unnamed.ChatRequestNotificationFactory;
import unnamed.CommentNotificationFactory;
import unnamed.PostEmojiNotificationFactory;
import unnamed.MissedCallNotificationFactory;
import dagger.internal.Preconditions;
import unnamed.MentionNotificationFactory;
import unnamed.CommentNotificationHandler;

/**
 * Supplies the full set of notification handlers. NotificationHandlers.createHandlers builds the
 * set; this class only forwards its arguments.
 */
public final class AppFcmListenersProvider {
  /**
   * Parameter names do not always match their types. invitationNotificationFactory2 is a
   * GroupInvitationNotificationFactory, chatMessageNotificationFactory2 is a
   * SecretChatMessageNotificationFactory, chatNotificationFactory2 is a
   * GroupChatNotificationFactory, chatNotificationFactory3 is a ChatRequestNotificationFactory and
   * newPostNotificationFactory is a CompositeChatNotificationHandler. Go by the declared type when
   * adding, removing or moving one.
   */
  public static Set<NotificationHandler<?, ?>> provideListeners(NotificationHandlers notificationHandlers,
                                                         MissedCallNotificationFactory missedCallNotificationFactory,
                                                         CommentNotificationHandler commentNotificationHandler, MentionNotificationFactory mentionNotificationFactory,
                                                         EmojiNotificationFactory emojiNotificationFactory,
                                                         EventMentionHandler eventMentionHandler, EventAttendanceNotification eventAttendanceNorification,
                                                         ChatMessageNotificationFactory chatMessageNotificationFactory,
                                                         EventDeletedNotificationFactory eventDeletedNotificationFactory,
                                                         InvitationNotificationFactory invitationNotificationFactory,
                                                         EventReminderNotifier eventReminderNotifier,
                                                         EventUpdateNotificationFactory eventUpdateNotificationFactory,
                                                         GroupInvitationNotificationFactory invitationNotificationFactory2,
                                                         MemberJoinedNotificationFactory memberJoinedNotificationFactory,
                                                         ChatNotificationFactory chatNotificationFactory,
                                                         GroupApplicationNotificationFactory groupApplicationNotificationFactory,
                                                         GroupNotificationTextProvider groupNotificationTextProvider,
                                                         CallNotificationHandler callNotificationHandler,
                                                         MessageMentionNotifier messageMentionNotifier,
                                                         SecretChatMessageNotificationFactory chatMessageNotificationFactory2,
                                                         GroupChatNotificationFactory chatNotificationFactory2,
                                                         PostEmojiNotificationFactory emojiNotificationFactory2,
                                                         PageNotificationFactory pageNotificationFactory,
                                                         PageInvitationNotificationFactory pageInvitationNotificationFactory,
                                                         PollEndedNotificationFactory pollEndedNotificationFactory,
                                                         CommentEmojiNotificationFactory emojiNotificationFactory3,
                                                         EventNotificationFactory eventNotificationFactory,
                                                         CompositeChatNotificationHandler newPostNotificationFactory,
                                                         GroupDeletedNotificationBuilder groupDeletedNotificationBuilder,
                                                         ChatRequestNotificationFactory chatNotificationFactory3,
                                                         CommentNotificationFactory commentNotificationFactory) {
    // Arguments follow the exact order of the parameters above. A new parameter must go into the
    // same position here and in createHandlers. Otherwise, where neighbouring types are
    // compatible, a value can land in the wrong slot without a compile error.
    Set<NotificationHandler<?, ?>> handlers = notificationHandlers.createHandlers(missedCallNotificationFactory,
            commentNotificationHandler,
            mentionNotificationFactory,
            emojiNotificationFactory,
            eventMentionHandler,
            eventAttendanceNorification,
            chatMessageNotificationFactory,
            eventDeletedNotificationFactory,
            invitationNotificationFactory,
            eventReminderNotifier,
            eventUpdateNotificationFactory,
            invitationNotificationFactory2,
            memberJoinedNotificationFactory,
            chatNotificationFactory,
            groupApplicationNotificationFactory,
            groupNotificationTextProvider,
            callNotificationHandler,
            messageMentionNotifier,
            chatMessageNotificationFactory2,
            chatNotificationFactory2,
            emojiNotificationFactory2,
            pageNotificationFactory,
            pageInvitationNotificationFactory,
            pollEndedNotificationFactory,
            emojiNotificationFactory3,
            eventNotificationFactory,
            newPostNotificationFactory,
            groupDeletedNotificationBuilder,
            chatNotificationFactory3,
            commentNotificationFactory);
    // The message states the rule for this provider: it must not hand out null. Whatever
    // createHandlers returned is then passed on as the same reference.
    Preconditions.checkNotNull(handlers, "Cannot return null from a non-@Nullable @Provides method");
    return handlers;
  }
}
