/*
 * NotificationType2.Companion.resolve maps an FCM payload's type string to a single shared type
 * object. The tests show that matching ignores letter case and the default locale, that the four
 * chat-emoji variants all resolve to ChatMessageEmoji, and that unknown or empty strings resolve
 * to DefaultNotificationType. assertSame compares identity, since each type is one INSTANCE.
 */
package com.cyvovel.application.fcm;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** How the FCM payload's "type" string picks a notification type. */
public class NotificationTypeResolutionTest {

    /**
     * The result is typed as NotificationType3, the type that both the NotificationType2 members
     * and DefaultNotificationType are compared as.
     */
    private static NotificationType3 resolve(String value) {
        return NotificationType2.Companion.resolve(value);
    }

    @Test
    public void typesAreMatchedWhateverTheirCase() {
        assertSame(NotificationType2.DirectMessage.INSTANCE, resolve("directMessage"));
        assertSame(NotificationType2.DirectMessage.INSTANCE, resolve("DIRECTMESSAGE"));
        assertSame(NotificationType2.EventUpdated.INSTANCE, resolve("eventUpdated"));
        assertSame(NotificationType2.CallIncoming.INSTANCE, resolve("callIncoming"));
        assertSame(NotificationType2.GroupRemovedPublicDirectory.INSTANCE, resolve("groupRemovedPublicDirectory"));
    }

    @Test
    public void everyChatEmojiTypeIsOneType() {
        for (String type : new String[] {"userChatMessageEmoji", "groupChatMessageEmoji",
                "teamChatMessageEmoji", "eventChatMessageEmoji"}) {
            // The type string is the assertion message, so a failure names the variant that
            // missed.
            assertSame(type, NotificationType2.ChatMessageEmoji.INSTANCE, resolve(type));
        }
    }

    @Test
    public void unknownTypesFallBackToTheDefault() {
        assertSame(DefaultNotificationType.INSTANCE, resolve("somethingNew"));
        assertSame(DefaultNotificationType.INSTANCE, resolve(""));
    }

    @Test
    public void theLocaleDoesNotChangeTheMatch() {
        // The default locale is JVM-wide. It is saved here and restored in finally so that later
        // tests in the same JVM do not run under Turkish case rules.
        java.util.Locale saved = java.util.Locale.getDefault();
        try {
            // In Turkish, "i".toUpperCase() is a dotted capital I, which would miss "COMMENT"-like keys.
            java.util.Locale.setDefault(new java.util.Locale("tr", "TR"));
            assertSame(NotificationType2.MentionComment.INSTANCE, resolve("mentionComment"));
            assertSame(NotificationType2.PollEnded.INSTANCE, resolve("pollEnded"));
            assertSame(NotificationType2.PageInvitation.INSTANCE, resolve("pageInvitation"));
        } finally {
            java.util.Locale.setDefault(saved);
        }
    }
}
