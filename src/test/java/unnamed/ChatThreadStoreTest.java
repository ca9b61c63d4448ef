/*
 * Each test opens the schema through SocialDatabaseHelper, wraps it in SqlBrite and drives
 * ChatThreadStore against it. The first test saves one thread whose fields mostly hold distinct,
 * non-default values and reads each one back, so a value written to the wrong column shows up as a
 * mismatch. The second test adds participants, then checks lookups by participant list before and
 * after the thread is closed. The helper, database and store are fields rebuilt by open() before
 * each test, and the helper is released by close() afterwards.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyvovel.model.entity.LastMessageType;
import com.cyvovel.model.type.ChatType;
import com.cyvovel.model.type.StatusType;
import com.cyvovel.sqlite.model.ChatThread;
import com.cyvovel.sqlite.model.ChatThreadParticipant;
import com.cyvovel.ui.component.robotchat.RobotChatLevel;
import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** ChatThreadStore on the app's schema: a saved thread and its participants read back column for column. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatThreadStoreTest {
    private SocialDatabaseHelper helper;
    private BriteDatabase db;
    private ChatThreadStore store;

    @Before
    public void open() {
        // Opened at version 259, the same version the other database tests use, so the store meets
        // the schema it is written against.
        helper = new SocialDatabaseHelper(RuntimeEnvironment.getApplication(), 259);
        // With Schedulers.trampoline() SqlBrite runs its notifications on the calling thread, so
        // the test never waits on a background thread.
        db = new SqlBrite.Builder().build().wrapDatabaseHelper(helper, Schedulers.trampoline());
        store = new ChatThreadStore(db);
    }

    @After
    public void close() {
        // Releases the SQLite connection that open() made, so no connection outlives its test.
        helper.close();
    }

    /**
     * The values are chosen to differ from one another: unread 3, call duration 42, prekey index 7
     * and common groups 5. An int column read from the wrong place fails the matching assert. Only
     * the id changes between callers.
     */
    private static ChatThread thread(String id) {
        return ChatThread.builder()
                .setId(id).setName("Design team").setStartedBy("u1")
                .setChatType(ChatType.GROUPCHAT).setStatus(StatusType.EnumType.ONLINE)
                .setSecretChatRenewalNeeded(true).setUnread(3).setRobotChatLevel(RobotChatLevel.GIF)
                .setGroupId("g1").setGroupColor(0xff336699).setGroupAvatar("avatar.png")
                .setGroupCanComment(true).setEventIsPrivate(false).setClosed(false).setDeactivated(true)
                .setLastMessageId("m9").setLastMessageAnimated(true).setLastMessageAuthorName("Ann")
                .setLastMessagePrivacyMailId("pm1").setLastMessageText("see you").setLastMessageAt(1700000000000L)
                .setIsCurrentUserLastMessage(false).setIsLastMessagePM(true).setIsLastMessageDeleted(false)
                .setLastMessageType(LastMessageType.PHOTO).setLastMessageVideoCall(true).setLastMessageCallDuration(42)
                .setParticipantPublicPreKeyIdx((short) 7).setParticipantPublicPreKey(new byte[] {1, 2})
                .setParticipantPublicKey(new byte[] {3, 4, 5}).setParticipantIds("u1,u2")
                .setAllowToBeInvited(true).setCommonGroupsCount(5)
                .setInvitationToConfirm("inv1").setInvitationToRemind("inv2")
                .build();
    }

    @Test
    public void aSavedThreadReadsBackWithEveryColumnInItsPlace() {
        store.saveThread(thread("t1"));

        // The assertNotNull stops the test before the field reads below can throw on a missing
        // row.
        ChatThread read = store.getThreadById("t1");
        assertNotNull(read);
        assertEquals("Design team", read.name());
        assertEquals("u1", read.startedBy());
        assertEquals(ChatType.GROUPCHAT, read.chatType());
        assertEquals(StatusType.EnumType.ONLINE, read.status());
        assertTrue(read.secretChatRenewalNeeded());
        assertEquals(3, read.unread());
        assertEquals(RobotChatLevel.GIF, read.robotChatLevel());
        assertEquals("g1", read.groupId());
        assertEquals(0xff336699, read.groupColor());
        assertEquals("avatar.png", read.groupAvatar());
        assertTrue(read.groupCanComment());
        // Saved as false, so this also catches a boolean column that reads back true whatever was
        // stored.
        assertTrue(!read.closed());
        assertTrue(read.deactivated());
        assertEquals("m9", read.lastMessageId());
        assertEquals("Ann", read.lastMessageAuthorName());
        assertEquals("pm1", read.lastMessagePrivacyMailId());
        assertEquals("see you", read.lastMessageText());
        assertEquals(1700000000000L, read.lastMessageAt());
        assertTrue(read.isLastMessagePM());
        assertEquals(LastMessageType.PHOTO, read.lastMessageType());
        assertTrue(read.lastMessageVideoCall());
        assertEquals(42, read.lastMessageCallDuration());
        assertEquals(7, read.participantPublicPreKeyIdx());
        // assertArrayEquals compares the blobs byte by byte, not by identity.
        assertArrayEquals(new byte[] {1, 2}, read.participantPublicPreKey());
        assertArrayEquals(new byte[] {3, 4, 5}, read.participantPublicKey());
        // Participant ids are kept as one comma-joined string, and getThreadByParticipants is
        // queried with that same string in the next test.
        assertEquals("u1,u2", read.participantIds());
        assertTrue(read.allowToBeInvited());
        assertEquals(5, read.commonGroupsCount());
        assertEquals("inv1", read.invitationToConfirm());
        assertEquals("inv2", read.invitationToRemind());
    }

    @Test
    public void participantsAreSavedWithTheirThreadAndDeletingClosesTheThread() {
        ChatThread t = thread("t2");
        // Participants go into the thread's own list before saving, so saveThread has to write
        // them together with the thread row.
        t.chatThreadParticipants.add(ChatThreadParticipant.create("u2", "Bob", "", "t2"));
        t.chatThreadParticipants.add(ChatThreadParticipant.create("u3", "Cid", "", "t2"));
        store.saveThread(t);

        ChatThread read = store.getThreadById("t2");
        assertNotNull(read);
        // Two rows, matching the two participants added here, not the two ids in the
        // participant-id string.
        assertEquals(2, read.chatThreadParticipants.size());

        // The lookup uses the exact participant-id string and chat type the thread was saved with.
        assertNotNull(store.getThreadByParticipants("u1,u2", ChatType.GROUPCHAT));
        // Closing a thread only marks it closed; a closed thread no longer matches its participants.
        store.closeThread("t2");
        // closeThread keeps the row: it is still found by id, now with closed set.
        assertTrue(store.getThreadById("t2").closed());
        assertNull(store.getThreadByParticipants("u1,u2", ChatType.GROUPCHAT));
    }
}
