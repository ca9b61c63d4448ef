/*
 * Plain JUnit checks of ChatAttachment state, with no Android runtime. getThreadId reads back the
 * url field, hasCountdown follows setPending, and the ready and visible flags are set
 * independently. Each test builds its own attachment.
 */
package com.cyvovel.ui.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** What the photo preview popup reads off a queued attachment. */
public class ChatAttachmentTest {

    @Test
    public void theThreadIdIsKeptInUrl() {
        ChatAttachment attachment = new ChatAttachment("key", false);
        attachment.url = "thread-1";
        attachment.messageId = "m-1";
        // getThreadId returns whatever was stored in url; messageId is a separate field and keeps
        // its own value.
        assertEquals("thread-1", attachment.getThreadId());
        assertEquals("m-1", attachment.messageId);
    }

    @Test
    public void onlyAPendingAttachmentCountsDown() {
        ChatAttachment attachment = new ChatAttachment("key", false);
        // An attachment built this way starts not pending, so it has no countdown until
        // setPending(true).
        assertFalse(attachment.hasCountdown());
        attachment.setPending(true);
        assertTrue(attachment.hasCountdown());
        assertTrue(attachment.isPending());
    }

    @Test
    public void readyAndVisibleAreSetApart() {
        ChatAttachment attachment = new ChatAttachment("key", true);
        attachment.setReady(true);
        assertTrue(attachment.isReady());
        // Setting ready leaves visible false; each flag needs its own setter call.
        assertFalse(attachment.isVisible());
        attachment.setVisible(true);
        assertTrue(attachment.isVisible());
    }
}
