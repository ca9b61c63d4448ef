/*
 * These tests drive the app's chat screens under Robolectric against TestServer. Each test routes
 * canned JSON for the "METHOD /path" prefixes the screens call, logs in, and opens MainActivity's
 * chat tab or another chat screen. It then acts as a user would and waits, with TestServer.await,
 * for the recorded requests or the shown texts. Robolectric only records started activities, so
 * the helpers take each started intent from the shadow and build the next activity from it,
 * pausing the one behind. The static shownMain carries the main screen from openChatTab to the
 * tests that later pause or resume it.
 */
package com.cyvovel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.application.App;
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity;
import com.cyvovel.component.postCreation.WritePostTest;
import com.cyvovel.ui.feed.FeedJobsTest;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.ChatCreatingActivity;
import com.cyvovel.ui.activity.ChatMessageEditingActivity;
import com.cyvovel.ui.activity.ChatRequestsActivity;
import com.cyvovel.ui.activity.ForwardingActivity;
import com.cyvovel.ui.activity.emojiPicker.ChatMessageActionsActivity;
import com.cyvovel.ui.activity.MainActivity;
import com.cyvovel.ui.activity.PostActionsTest;
import com.cyvovel.ui.activity.GroupEventSettingsActivity;
import com.cyvovel.component.group.GroupsJobsTest;
import com.cyvovel.ui.component.robotchat.RobotChat;
import com.cyvovel.ui.component.robotchat.RobotChatLevel;
import com.cyvovel.ui.adapter.ChatThreadAdapter;
import com.cyvovel.ui.component.doodle.DoodleActivity;
import com.cyvovel.ui.component.audio.VoiceRecorder;
import com.cyvovel.sqlite.model.ChatThread;
import com.cyvovel.ui.services.EditingService;
import com.evernote.android.job.JobManager;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import mewe.emoji.EmojiPagerAdapter;
import unnamed.IntentUtils;
import com.cyvovel.model.entity.NetworkChatMessage;
import com.cyvovel.sqlite.model.PreKey;
import com.cyvovel.ui.activity.SecretChatCreatingActivity;
import com.cyvovel.component.postCreation.WritePostTest;
import java.util.Collections;
import org.json.JSONObject;
import unnamed.AppPreferences;
import unnamed.ByteKeyPair;
import unnamed.CryptoUtils;
import unnamed.KeyPairProvider;
import unnamed.PreKeyStore;
import unnamed.SecretChat;

import org.junit.After;
import org.junit.Before;
import com.evernote.android.job.JobManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Chat jobs, each from its host screen against the local test server. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * This is a USERCHAT thread th1 with participant u2, one unread, and last message m1 "hello
     * there". Other threads are made from it by String.replace: th1 to another id, USERCHAT to
     * another type, a key put before "unread" or "lastMessage", or more participants put at "}],".
     * These fragments must stay in the string.
     */
    static final String THREAD = "{\"id\":\"th1\",\"chatType\":\"USERCHAT\",\"unread\":1,"
            + "\"participants\":[{\"id\":\"u2\",\"name\":\"Bob Ray\",\"firstName\":\"Bob\",\"lastName\":\"Ray\"}],"
            + "\"lastMessage\":{\"id\":\"m1\",\"text\":\"hello there\",\"userId\":\"u2\"}}";

    /** The CHAT tab of MainActivity lists the server's threads; tapping one opens its messages. */
    @Test
    public void chatTabListsThreadsAndOpensOne() throws Exception {
        // openChatTab returns only once the thread adapter holds threads, so the list can be read
        // at once.
        MainActivity main = openChatTab(THREAD);
        String shown = texts(main.findViewById(ViewIds.rvThreads));
        // texts ends each visible TextView with "|", so this checks that the participant's name
        // and the last message are adjacent text views, in this order.
        assertTrue(shown, shown.contains("Bob Ray|hello there|"));
        // The thread list has no GET of its own. It is a sub-request inside the batch POST, whose
        // body names the path with a page size of 30.
        assertTrue(new String(TestServer.requests("POST /api/v2/batch").get(0).getBody().readByteArray())
                .contains("/chat/threads?addRequests=true&maxResults=30"));
        ((RecyclerView) main.findViewById(ViewIds.rvThreads)).getChildAt(0).performClick();
        // Robolectric records startActivity instead of launching it; the recorded intent shows
        // that the tap targeted ChatMessagesActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatMessagesActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A group chat is listed under its own name, not under its member's. */
    @Test
    public void groupChatListedUnderItsName() throws Exception {
        // The second replace puts threadName "Hikers" before "unread", giving the group thread a
        // name of its own.
        MainActivity main = openChatTab(THREAD.replace("USERCHAT", "GROUPCHAT").replace("\"unread\"", "\"threadName\":\"Hikers\",\"unread\""));
        String shown = texts(main.findViewById(ViewIds.rvThreads));
        // startsWith requires the group name to be the row's first visible text, ahead of any
        // member name.
        assertTrue(shown, shown.startsWith("Hikers|"));
    }

    /** The thread shows the server's messages (a tapped one its date); a typed text is sent to the thread. */
    @Test
    public void messagingShowsAndSendsMessages() throws Exception {
        // A one-element array lets the listener, which runs on the server's thread, hand the
        // opened socket to the test; a local variable could not be assigned from the anonymous
        // class.
        WebSocket[] socket = new WebSocket[1];
        // The /indexWS route upgrades the connection to a WebSocket. Routes match by prefix, so
        // the client's request reaches it whatever query it carries.
        TestServer.answer("GET /indexWS", new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                socket[0] = webSocket;
            }
        }));
        ChatMessagesActivity chat = openThread().get();
        // The messages come from the thread GET, which runs after setup, so they are awaited
        // rather than asserted at once.
        TestServer.await(() -> texts(chat.findViewById(ViewIds.rvChatMessages)).contains("hello there"));
        View hello = row(chat.findViewById(ViewIds.rvChatMessages), "hello there");
        Finger.tap(hello.findViewById(R.id.message_bubble));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // a second tap within 200 ms would be a double tap
        // After the idle time, the tapped row's date container must show; its text is only
        // required to be non-empty.
        TestServer.await(() -> hello.findViewById(R.id.dateContainer).isShown());
        assertFalse(((TextView) hello.findViewById(R.id.tvPostDate)).getText().toString().isEmpty());
        // The route is set before the send, so the post finds its answer; unrouted requests get
        // TestServer's 404.
        TestServer.answer("POST /api/v2/chat/thread/th1/message", "{\"id\":\"m4\",\"threadId\":\"th1\",\"text\":\"hi Bob\"}");
        ((TextView) chat.findViewById(ViewIds.textField)).setText("  hi Bob ");
        Finger.tap(chat.findViewById(ViewIds.send));
        // The tests call runJobs after each send. The JobManager it runs against was recreated in
        // newProcess with this test's App's job creator.
        WritePostTest.runJobs();
        TestServer.await(() -> !TestServer.requests("POST /api/v2/chat/thread/th1/message").isEmpty());
        // The field held the text with spaces around it, but the body must carry it without them,
        // so the app trims before sending.
        String body = TestServer.requests("POST /api/v2/chat/thread/th1/message").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"message\":\"hi Bob\""));
        TestServer.await(() -> texts(chat.findViewById(ViewIds.rvChatMessages)).contains("hi Bob"));
        // The socket is opened by the screen's own connect; sending before the listener has stored
        // it would use null.
        TestServer.await(() -> socket[0] != null);
        // This CHAT-NEWMESSAGE push carries a message, m5, that no HTTP answer contained; it must
        // reach the list through the socket alone.
        socket[0].send("{\"msgType\":\"CHAT-NEWMESSAGE\",\"messageNo\":1,\"data\":{\"id\":\"m5\",\"threadId\":\"th1\","
                + "\"text\":\"Bob says hi\",\"author\":{\"id\":\"u2\",\"name\":\"Bob Ray\",\"_links\":{\"avatar\":{\"href\":\"/a\"}}},\"date\":1700000200}}");
        TestServer.await(() -> texts(chat.findViewById(ViewIds.rvChatMessages)).contains("Bob says hi"));
        String shown = texts(chat.findViewById(ViewIds.rvChatMessages));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences. For example, "a|b|a|" split on "a|" gives "", "b|", "", which is
        // 3 pieces and so 2 occurrences. Each text must occur once: neither the socket push nor
        // the send's answer may duplicate a row.
        for (String text : new String[] {"hello there|", "my note|", "hi Bob|"}) {
            assertEquals(shown, 1, shown.split(java.util.regex.Pattern.quote(text), -1).length - 1);
        }
    }

    /** Fault: five failures early in the app's life used the retries up for good: after a connection, a failed reconnect was never retried. */
    @Test
    public void failedReconnectAfterAConnectionIsRetried() throws Exception {
        // retryCount is a static AtomicInteger of WebSocketClient. Setting it to 5 puts the client
        // in the state that five earlier failed connects would leave.
        Field retries = unnamed.WebSocketClient.class.getDeclaredField("retryCount");
        retries.setAccessible(true);
        ((AtomicInteger) retries.get(null)).set(5);
        WebSocket[] socket = new WebSocket[1];
        AtomicBoolean acked = new AtomicBoolean();
        // onMessage records any frame the client sends back. onClosing answers the client's close
        // with code 1000, so the close completes on both ends.
        TestServer.answer("GET /indexWS", new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                socket[0] = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                acked.set(true);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }
        }));
        ActivityController<ChatMessagesActivity> chat = openThread();
        TestServer.await(() -> socket[0] != null);
        // The client sends a frame back for this CHAT-ISONLINE push; awaiting it shows the
        // connection works before it is closed.
        socket[0].send("{\"msgType\":\"CHAT-ISONLINE\",\"messageNo\":1,\"data\":{}}");
        TestServer.await(acked::get);
        unnamed.WebSocketClient.closeSocket(); // as the app does in the background (StartupRunnable)
        // From here on, every upgrade gets 503, so each connect after the close fails.
        TestServer.answer("GET /indexWS", new MockResponse().setResponseCode(503));
        // The pause/resume cycle makes the screen connect again.
        chat.pause().resume();
        // At least three requests means the first connection, the failed reconnect on resume, and
        // at least one more attempt after that failure.
        TestServer.await(() -> TestServer.requests("GET /indexWS").size() >= 3);
    }

    /** A thread opened at its last message shows no jump-to-bottom button over it; scrolled up, it shows one. */
    @Test
    public void jumpButtonShowsOnlyAwayFromTheLastMessage() throws Exception {
        // openThreadOfNotes returns only once "note 12" is shown, i.e. once the whole answer is in
        // the list.
        ChatMessagesActivity chat = openThreadOfNotes(12).get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the button's show/hide animation ends
        View jump = chat.findViewById(ViewIds.fabJumpToBottom);
        assertFalse(jump.isShown());
        ((RecyclerView) chat.findViewById(ViewIds.rvChatMessages)).scrollBy(0, -400); // up to the older messages
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(jump.isShown());
    }

    /** A second message goes out by the same send button as the first. */
    @Test
    public void twoMessagesSentOneAfterTheOther() throws Exception {
        ChatMessagesActivity chat = openThread().get();
        // Both sends share this one route and the same answer (id m4), so the second POST is told
        // apart by its body.
        TestServer.answer("POST /api/v2/chat/thread/th1/message", "{\"id\":\"m4\",\"threadId\":\"th1\"}");
        for (String text : new String[] {"first one", "second one"}) {
            ((TextView) chat.findViewById(ViewIds.textField)).setText(text);
            Finger.tap(chat.findViewById(ViewIds.send));
            WritePostTest.runJobs();
        }
        TestServer.await(() -> TestServer.requests("POST /api/v2/chat/thread/th1/message").size() == 2);
        // get(1) is the second POST, since TestServer records requests in arrival order.
        String body = TestServer.requests("POST /api/v2/chat/thread/th1/message").get(1).getBody().readUtf8();
        assertTrue(body, body.contains("second one"));
    }

    /** After three texts sent, the newest one's bubble is drawn above the input, not under its field. */
    @Test
    public void lastSentMessageLiesAboveTheInput() throws Exception {
        ChatMessagesActivity chat = openThreadOfNotes(12).get();
        String[] sent = {"on my way", "see you there", "bring the blue folder"};
        for (int i = 0; i < sent.length; i++) {
            // Each send gets its own answer, with id m4, m5 or m6 (4 + i) and the sent text. The
            // route is replaced before the tap, so each POST finds the matching answer.
            TestServer.answer("POST /api/v2/chat/thread/th1/message", "{\"id\":\"m" + (4 + i) + "\",\"threadId\":\"th1\",\"text\":\"" + sent[i] + "\"}");
            ((TextView) chat.findViewById(ViewIds.textField)).setText(sent[i]);
            Finger.tap(chat.findViewById(ViewIds.send));
            WritePostTest.runJobs();
        }
        // shownRow turns row's AssertionError into false, so await can poll for the newest bubble
        // until it is laid out.
        TestServer.await(() -> TestServer.requests("POST /api/v2/chat/thread/th1/message").size() == 3
                && shownRow(chat.findViewById(ViewIds.rvChatMessages), "bring the blue folder"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the list's scroll to the newest ends
        Rect bubble = new Rect(), input = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, so both
        // asserts also prove visibility. Rect.intersects then requires the bubble and the input to
        // share no pixel.
        assertTrue(row(chat.findViewById(ViewIds.rvChatMessages), "bring the blue folder").findViewById(R.id.message_bubble).getGlobalVisibleRect(bubble));
        assertTrue(chat.findViewById(ViewIds.chatInputView).getGlobalVisibleRect(input));
        assertFalse(bubble + " under " + input, Rect.intersects(bubble, input));
    }

    /** Dragged back to older messages (the input slid down to its field), a typed text goes out by a finger on send. */
    @Test
    public void textTypedAmongOlderMessagesIsSent() throws Exception {
        ChatMessagesActivity chat = openThreadOfNotes(24).get();
        TestServer.answer("POST /api/v2/chat/thread/th1/message", "{\"id\":\"m4\",\"threadId\":\"th1\",\"text\":\"found it\"}");
        ((RecyclerView) chat.findViewById(ViewIds.rvChatMessages)).scrollBy(0, -400); // towards the older messages
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The field is touched first, so it has focus and the input is in its typing state before
        // the text is set.
        Finger.tap(chat.findViewById(ViewIds.textField));
        ((TextView) chat.findViewById(ViewIds.textField)).setText("found it");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the input's slide back ends
        Finger.tap(chat.findViewById(ViewIds.send));
        WritePostTest.runJobs();
        // Exactly one POST is awaited, so the tap on send went through even after the list was
        // scrolled.
        TestServer.await(() -> TestServer.requests("POST /api/v2/chat/thread/th1/message").size() == 1);
        String body = TestServer.requests("POST /api/v2/chat/thread/th1/message").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("found it"));
    }

    /** In a group chat the group lets the user read only (no COMMENT permission), a finger on the field or on the gallery option reaches the note over them. */
    @Test
    public void readOnlyGroupChatTakesNoText() throws Exception {
        // Both replaces are needed: the thread id becomes g1, the same id the group GET route
        // below answers for, and the type becomes GROUPCHAT.
        String group = THREAD.replace("th1", "g1").replace("USERCHAT", "GROUPCHAT");
        MainActivity main = openChatTab(group);
        TestServer.answer("GET /api/v2/chat/thread/g1", group);
        // permissions holds only POST, without COMMENT, which the screen must treat as read-only.
        TestServer.answer("GET /api/v2/group/g1", "{\"id\":\"g1\",\"name\":\"Hikers\",\"isConfirmed\":true,\"permissions\":[\"POST\"]}");
        ((RecyclerView) main.findViewById(ViewIds.rvThreads)).getChildAt(0).performClick();
        // The tap has only recorded the intent, so the chat screen is built from it by hand.
        ChatMessagesActivity chat = Robolectric.buildActivity(ChatMessagesActivity.class, startedChat(main)).setup().get();
        TestServer.await(() -> chat.findViewById(ViewIds.disableView).isShown());
        Finger.tap(chat.findViewById(ViewIds.disableView));
        // A tap on the covering view must not focus the text field under it.
        assertFalse(chat.findViewById(ViewIds.textField).hasFocus());
        // Finger.tap fails with a message naming the view the touch reaches. Here that must be the
        // disableView layout, so the gallery button is not pressed.
        AssertionError gallery = assertThrows(AssertionError.class, () -> Finger.tap(chat.findViewById(ViewIds.fabGallery)));
        assertTrue(gallery.getMessage(), gallery.getMessage().contains("reaches LinearLayout (disableView"));
    }

    /** Opening a thread with unread messages marks it read on the server. */
    @Test
    public void openingUnreadThreadMarksItRead() throws Exception {
        // The route is set before opening because the unread reset is made as the thread opens.
        TestServer.answer("DELETE /api/v2/messages/thread/th1/unread", "{}");
        openThread();
        // Exactly one DELETE is awaited, so the thread is marked read once per opening.
        TestServer.await(() -> TestServer.requests("DELETE /api/v2/messages/thread/th1/unread").size() == 1);
    }

    /** Error path: a message the server refuses for good is taken out of the thread again. */
    @Test
    public void refusedMessageLeavesTheThread() throws Exception {
        ChatMessagesActivity chat = openThread().get();
        TestServer.await(() -> texts(chat.findViewById(ViewIds.rvChatMessages)).contains("hello there"));
        // The 400 answer is the refusal. The final check of exactly one POST shows that it is not
        // retried.
        TestServer.answer("POST /api/v2/chat/thread/th1/message", new MockResponse().setResponseCode(400).setBody("{}"));
        ((TextView) chat.findViewById(ViewIds.textField)).setText("hi Bob");
        chat.findViewById(ViewIds.send).performClick();
        // The text shows before the jobs run, so the message is added locally as soon as send is
        // clicked.
        TestServer.await(() -> texts(chat.findViewById(ViewIds.rvChatMessages)).contains("hi Bob"));
        WritePostTest.runJobs();
        // Only once the job has the 400 answer does the local row go away again.
        TestServer.await(() -> !texts(chat.findViewById(ViewIds.rvChatMessages)).contains("hi Bob"));
        assertEquals(1, TestServer.requests("POST /api/v2/chat/thread/th1/message").size());
    }

    /** A new chat with a picked candidate finds the thread for that receiver and opens it, titled with their name. */
    @Test
    public void newChatWithCandidateOpensThread() throws Exception {
        TestServer.answer("GET /api/v2/chat/candidates", "{\"candidates\":[{\"type\":\"user\",\"user\":{\"id\":\"u2\",\"name\":\"Bob Ray\"}}]}");
        // This is the thread lookup by receiver that picking u2 triggers. Its answer is THREAD
        // itself, so th1 is the thread opened.
        TestServer.answer("GET /api/v2/chat/threads?receivers=u2", "{\"threads\":[" + THREAD + "]}");
        TestServer.logIn();
        ChatCreatingActivity creating = Robolectric.buildActivity(ChatCreatingActivity.class).setup().get();
        TestServer.await(() -> texts(creating.findViewById(ViewIds.rvCandidates)).contains("Bob Ray"));
        Finger.tap(((RecyclerView) creating.findViewById(ViewIds.rvCandidates)).getChildAt(0));
        // The send button is searched inside contactsView, which the screen uses to confirm the
        // picked candidates.
        Finger.tap(creating.findViewById(ViewIds.contactsView).findViewById(ViewIds.send));
        TestServer.await(creating::isFinishing);
        // offset=0 with maxResults=20 is the first page; it must be asked for exactly once.
        assertEquals(1, TestServer.requests("GET /api/v2/chat/candidates?offset=0&maxResults=20").size());
        // Fault: the found thread was stored without its group, so the chat opened blank (no title, no messages).
        ChatMessagesActivity chat = Robolectric.buildActivity(ChatMessagesActivity.class, startedChat(creating)).setup().get();
        // The title is read from the view's texts, so it must hold u2's name as given by the
        // candidates answer.
        TestServer.await(() -> texts(chat.findViewById(ViewIds.chatTitleView)).contains("Bob Ray"));
    }

    /** A page shorter than asked for ends the candidates list: no loading row, no further page. */
    @Test
    public void candidatesPagingStopsAfterAShortPage() throws Exception {
        TestServer.answer("GET /api/v2/chat/candidates", "{\"candidates\":[{\"type\":\"user\",\"user\":{\"id\":\"u2\",\"name\":\"Bob Ray\"}}]}");
        TestServer.logIn();
        ChatCreatingActivity creating = Robolectric.buildActivity(ChatCreatingActivity.class).setup().get();
        TestServer.await(() -> texts(creating.findViewById(ViewIds.rvCandidates)).contains("Bob Ray"));
        // texts is called for its layout pass: the list is measured and laid out at 1080x1920 and
        // then put back before the picker is read.
        texts(creating.findViewById(ViewIds.rvCandidates));
        assertEquals(View.GONE, ChatCreatingActivity.Companion.getGroupsPicker(creating).getChildAt(0).getVisibility());
        // The route's prefix counts every candidates request whatever its query. A one-item page
        // is shorter than the 20 asked for, so no second page may follow.
        assertEquals(1, TestServer.requests("GET /api/v2/chat/candidates").size());
    }

    /** Fault: a candidate search sends the typed text whole, even with URL characters in it. */
    @Test
    public void candidateSearchSendsTheWholeQuery() throws Exception {
        TestServer.answer("GET /api/v2/chat/candidates", "{\"candidates\":[]}");
        TestServer.logIn();
        ChatCreatingActivity creating = Robolectric.buildActivity(ChatCreatingActivity.class).setup().get();
        ((SearchView) shadowOf(creating).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery("R&D #1", false);
        // Two seconds of main-looper time are run, so a search that is delayed after the typing
        // can be sent.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestServer.await(() -> !TestServer.requests("GET /api/v2/chat/candidates?query=").isEmpty());
        // queryParameter decodes the URL. An equal value shows that "&" and "#" were encoded, not
        // taken as a parameter separator or a fragment.
        assertEquals("R&D #1", TestServer.requests("GET /api/v2/chat/candidates?query=").get(0).getRequestUrl().queryParameter("query"));
    }

    /** An own message's actions offer editing; the edited text is sent for that message. */
    @Test
    public void editOwnMessageFromItsActions() throws Exception {
        ActivityController<ChatMessagesActivity> chat = openThread();
        TestServer.answer("PUT /api/v2/chat/thread/th1/message/m3", "{}");
        // In openThread's answer, m3 "my note" is by u1, the user logIn signs in, so its actions
        // include editing.
        chooseAction(chat, "my note", R.string.common_edit);
        // The edit screen is built from the intent that the action's result made the thread start.
        ChatMessageEditingActivity editing = Robolectric.buildActivity(ChatMessageEditingActivity.class,
                shadowOf(chat.get()).getNextStartedActivity()).setup().get();
        ((TextView) editing.findViewById(ViewIds.textField)).setText("my edited note");
        shadowOf(editing).clickMenuItem(R.id.action_finish);
        // The edit is sent by EditingService; FeedJobsTest.runService runs that service for the
        // editing screen.
        FeedJobsTest.runService(editing, EditingService.class);
        TestServer.await(() -> TestServer.requests("PUT /api/v2/chat/thread/th1/message/m3").size() == 1);
        String body = TestServer.requests("PUT /api/v2/chat/thread/th1/message/m3").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("my edited note"));
    }

    /** Fault: the thread's last message edited elsewhere (a socket CHAT-EDITMESSAGE) kept its old text in the chat list. */
    @Test
    public void lastMessageEditedElsewhereShowsInTheChatList() throws Exception {
        WebSocket[] socket = new WebSocket[1];
        TestServer.answer("GET /indexWS", new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                socket[0] = webSocket;
            }
        }));
        ActivityController<ChatMessagesActivity> chat = openThread();
        TestServer.await(() -> texts(chat.get().findViewById(ViewIds.rvChatMessages)).contains("my note"));
        TestServer.await(() -> socket[0] != null);
        socket[0].send("{\"msgType\":\"CHAT-EDITMESSAGE\",\"messageNo\":1,\"data\":{\"id\":\"m3\",\"threadId\":\"th1\","
                + "\"text\":\"my edited note\",\"authorId\":\"u1\",\"editedAt\":1700000300}}");
        TestServer.await(() -> texts(chat.get().findViewById(ViewIds.rvChatMessages)).contains("my edited note"));
        chat.pause();
        // shownMain is the MainActivity that openThread opened and paused. Pausing the thread and
        // resuming it brings the chat list to the front, and its last message is read there.
        shownMain.resume();
        TestServer.await(() -> texts(shownMain.get().findViewById(ViewIds.rvThreads)).contains("my edited note"));
    }

    /** Deleting an own message from its actions, once confirmed, tells the server and drops its text. */
    @Test
    public void deleteOwnMessageFromItsActions() throws Exception {
        ActivityController<ChatMessagesActivity> chat = openThread();
        TestServer.answer("DELETE /api/v2/messages/message/m3", "{}");
        // Deleting asks for confirmation in an AlertDialog, whose positive button is clicked next.
        chooseAction(chat, "my note", R.string.common_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> TestServer.requests("DELETE /api/v2/messages/message/m3").size() == 1);
        // The local row must lose the text as well, not only the server get the DELETE.
        TestServer.await(() -> !texts(chat.get().findViewById(ViewIds.rvChatMessages)).contains("my note"));
    }

    /** A reaction tapped in a message's reactions picker (of a group chat, where another's message shows its author) is sent for that message. */
    @Test
    public void reactToMessageFromItsActions() throws Exception {
        // The extra participant makes th1 a conversation of three, where another user's message is
        // shown with its author.
        ActivityController<ChatMessagesActivity> chat = openThread(",{\"id\":\"u3\",\"name\":\"Cy Dee\"}");
        TestServer.answer("POST /api/v2/chat/thread/th1/message/m1/emojis", "{}");
        // Author and text must be adjacent, in this order, as a group row shows them.
        TestServer.await(() -> texts(chat.get().findViewById(ViewIds.rvChatMessages)).contains("Bob Ray|hello there|"));
        chooseAction(chat, "hello there", actions -> {
            // The reactions picker is a pager; the page at its current item is taken from the
            // adapter's page list.
            ViewPager pager = actions.findViewById(R.id.emojis_bundle_pager);
            ViewGroup page = ((EmojiPagerAdapter) pager.getAdapter()).getPages().get(pager.getCurrentItem());
            texts(page);
            ((ViewGroup) page.getChildAt(0)).getChildAt(0).performClick();
        });
        TestServer.await(() -> TestServer.requests("POST /api/v2/chat/thread/th1/message/m1/emojis").size() == 1);
        String body = TestServer.requests("POST /api/v2/chat/thread/th1/message/m1/emojis").get(0).getBody().readUtf8();
        // The body is form-encoded: "emojis=" followed by the picked reaction's UTF-8 bytes,
        // percent-encoded.
        assertEquals("emojis=%F0%9F%98%83", body);
    }

    /** A message forwarded from its actions is sent to the thread picked on the forwarding screen. */
    @Test
    public void forwardMessageFromItsActions() throws Exception {
        ActivityController<ChatMessagesActivity> chat = openThread();
        TestServer.answer("POST /api/v2/messages/forward", "{}");
        chooseAction(chat, "hello there", R.string.forwarding_text_forward);
        ForwardingActivity forwarding = Robolectric.buildActivity(ForwardingActivity.class,
                shadowOf(chat.get()).getNextStartedActivity()).setup().get();
        // The forwarding screen lists the threads from the store, so th1 from the chat tab appears
        // there.
        TestServer.await(() -> texts(forwarding.findViewById(ViewIds.rvThreads)).contains("Bob Ray"));
        ((RecyclerView) forwarding.findViewById(ViewIds.rvThreads)).getChildAt(0).performClick();
        shadowOf(forwarding).clickMenuItem(R.id.action_send);
        TestServer.await(() -> TestServer.requests("POST /api/v2/messages/forward").size() == 1);
        String body = TestServer.requests("POST /api/v2/messages/forward").get(0).getBody().readUtf8();
        // The body must match exactly: m1 is the forwarded message (canForward is true in
        // openThread's answer), and th1 is the thread picked.
        assertEquals("{\"messageIds\":[\"m1\"],\"chatThreads\":[\"th1\"]}", body);
    }

    /** The actions end above the highlighted message; Cancel, scrolled to, is not under it and closes the screen. */
    @Test
    public void cancelRowIsAboveTheHighlightedMessage() throws Exception {
        chooseAction(openThread(), "my note", actions -> {
            ImageView highlight = actions.findViewById(R.id.avatarImage);
            // PostActionsTest.find looks up the TextView showing the Cancel label anywhere in the
            // actions window.
            TextView cancel = PostActionsTest.find(actions.getWindow().getDecorView(), actions.getString(R.string.common_cancel));
            // The Consumer cannot throw checked exceptions, so await's Exception is wrapped in an
            // AssertionError.
            try {
                TestServer.await(() -> highlight.getDrawable() != null);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            ((View) cancel.getParent().getParent()).scrollTo(0, cancel.getBottom());
            // The scroll is made through the Cancel row's grandparent; idling lets the new
            // position be laid out before the rectangles are read.
            ShadowLooper.idleMainLooper();
            Rect row = new Rect(), picture = new Rect();
            // Both rectangles must exist, i.e. each view has a visible part, before their overlap
            // is tested.
            assertTrue(cancel.getGlobalVisibleRect(row) && highlight.getGlobalVisibleRect(picture));
            assertFalse(row + " under " + picture, Rect.intersects(row, picture));
            Finger.tap(cancel);
        });
    }

    /** A drawing from the thread's doodle option is uploaded as a photo and sent to the thread. */
    @Test
    public void doodleIsSentToTheThread() throws Exception {
        TestServer.answer("POST /api/v2/attachment/upload/pm", "{\"id\":\"f1\",\"name\":\"doodle.png\"}");
        TestServer.answer("POST /api/v2/chat/thread/th1/message", "{\"id\":\"m6\",\"threadId\":\"th1\","
                + "\"attachments\":[{\"aType\":\"photo\",\"fileObjectId\":\"f1\",\"_links\":{\"self\":{\"href\":\"/api/v2/photo/f1/doodle.png\"}}}]}");
        ChatMessagesActivity chat = openThread().get();
        drawDoodle(chat);
        WritePostTest.runJobs();
        TestServer.await(() -> !TestServer.requests("POST /api/v2/attachment/upload/pm").isEmpty());
        String upload = TestServer.requests("POST /api/v2/attachment/upload/pm").get(0).getBody().readUtf8();
        // The multipart part declares image/png, and its bytes hold the text "PNG" from the PNG
        // file signature, so an encoded image was uploaded.
        assertTrue(upload, upload.contains("Content-Type: image/png") && upload.contains("PNG"));
        TestServer.await(() -> !TestServer.requests("POST /api/v2/chat/thread/th1/message").isEmpty());
        String sent = TestServer.requests("POST /api/v2/chat/thread/th1/message").get(0).getBody().readUtf8();
        // The message refers to f1, the file id from the upload's answer, so the upload and the
        // send are linked.
        assertTrue(sent, sent.contains("f1"));
    }

    /** Taps the thread's doodle option, draws a stroke and sends it back to the thread, which sends it as a photo. */
    static void drawDoodle(ChatMessagesActivity chat) throws Exception {
        // Both storage permissions are granted up front, so the doodle option does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        chat.findViewById(R.id.doodle).performClick();
        ShadowLooper.idleMainLooper();
        // The request intent is kept, because receiveResult must be given the same intent to match
        // the result to its request.
        Intent draw = shadowOf(chat).getNextStartedActivityForResult().intent;
        DoodleActivity doodle = Robolectric.buildActivity(DoodleActivity.class, draw).setup().get();
        View canvas = doodle.findViewById(R.id.doodleView);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The coordinate is 10 + 20 * action: DOWN (0) gives 10, MOVE (2) gives 50 and UP (1)
            // gives 30, so the stroke has length.
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + 20 * action, 10 + 20 * action, 0));
        }
        doodle.findViewById(R.id.send).performClick();
        TestServer.await(doodle::isFinishing);
        // The doodle screen's result code and intent are handed to the chat as the answer to the
        // draw request.
        shadowOf(chat).receiveResult(draw, shadowOf(doodle).getResultCode(), shadowOf(doodle).getResultIntent());
    }

    static void chooseAction(ActivityController<ChatMessagesActivity> chat, String text, int action) throws Exception {
        // The action is picked by its label, the string resource's text in the current locale,
        // clicked wherever it appears in the actions window.
        chooseAction(chat, text, actions -> clickText(actions.getWindow().getDecorView(), actions.getString(action)));
    }

    /**
     * Long-presses the shown message with this text, as a user asks for its actions; over the paused thread, taps
     * in ChatMessageActionsActivity and hands its result back to the resumed thread.
     */
    static void chooseAction(ActivityController<ChatMessagesActivity> chat, String text,
            java.util.function.Consumer<ChatMessageActionsActivity> tap) throws Exception {
        RecyclerView list = chat.get().findViewById(ViewIds.rvChatMessages);
        TestServer.await(() -> texts(list).contains(text));
        // The long press goes through Finger on the row's root; this starts the actions screen for
        // a result.
        Finger.longPress(row(list, text).findViewById(R.id.root));
        Intent started = shadowOf(chat.get()).getNextStartedActivityForResult().intent;
        // The thread is paused while the actions screen is in front and is resumed only after it
        // has its result, as on a device.
        chat.pause();
        ChatMessageActionsActivity actions = Robolectric.buildActivity(ChatMessageActionsActivity.class, started).setup().get();
        tap.accept(actions);
        // Waiting for finish ensures the result code and intent are set before they are read.
        TestServer.await(actions::isFinishing);
        shadowOf(chat.get()).receiveResult(started, shadowOf(actions).getResultCode(), shadowOf(actions).getResultIntent());
        chat.resume();
    }

    /** The list's shown row with this text. */
    static View row(RecyclerView list, String text) {
        // Only the RecyclerView's attached children are searched, so a row scrolled out of the
        // list is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder shown = new StringBuilder();
            collect(list.getChildAt(i), shown);
            if (shown.toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Throwing, rather than returning null, fails the test at the lookup; shownRow catches
        // this to poll.
        throw new AssertionError("no row shows " + text);
    }

    /** Whether the list shows a row with this text (its answer handled, the row added). */
    static boolean shownRow(RecyclerView list, String text) {
        try {
            return row(list, text) != null;
        } catch (AssertionError notYet) {
            return false;
        }
    }

    /** Clicks the visible TextView under the view that shows this text. */
    static void clickText(View view, String text) {
        // contentEquals compares the characters of any CharSequence. Every TextView whose text
        // equals the given text exactly is clicked; the walk does not stop at the first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Chat requests list the server's requests; deleting them all empties the list. */
    @Test
    public void chatRequestsListedAndDeleted() throws Exception {
        // The batch answer is a JSON array of sub-responses, each with a code and a body that is
        // itself a JSON string. JsonPrimitive quotes and escapes the inner JSON. Here the first
        // part allows requests and the second lists request rq1.
        TestServer.answer("POST /api/v2/batch", "[{\"code\":200,\"body\":\"{\\\"allowRequests\\\":true}\"},{\"code\":200,\"body\":"
                + new JsonPrimitive("{\"requests\":[" + THREAD.replace("th1", "rq1") + "]}") + "}]");
        TestServer.answer("DELETE /api/v2/chat/requests", "{}");
        TestServer.logIn();
        ChatRequestsActivity requests = Robolectric.buildActivity(ChatRequestsActivity.class).setup().get();
        TestServer.await(() -> texts(requests.findViewById(ViewIds.rvRequests)).contains("Bob Ray"));
        shadowOf(requests).clickMenuItem(R.id.action_delete_requests);
        // A child count of zero means the list shows no row at all once the requests are deleted.
        TestServer.await(() -> ((RecyclerView) requests.findViewById(ViewIds.rvRequests)).getChildCount() == 0);
        assertEquals(1, TestServer.requests("DELETE /api/v2/chat/requests").size());
    }

    /** A request tapped in the requests list opens with its messages and the request's bar. */
    @Test
    public void requestOpensWithItsMessagesAndBar() throws Exception {
        // The quotes around USERCHAT keep the replace from matching inside other text. startedBy
        // u2 marks the other user as the one who asked.
        String request = THREAD.replace("th1", "rq1").replace("\"USERCHAT\"", "\"USERCHATREQUEST\",\"startedBy\":\"u2\"");
        TestServer.answer("POST /api/v2/batch", "[{\"code\":200,\"body\":\"{\\\"allowRequests\\\":true}\"},{\"code\":200,\"body\":"
                + new JsonPrimitive("{\"requests\":[" + request + "]}") + "}]");
        // notContact and a messages array with m1 are put before "lastMessage" in the thread's GET
        // answer.
        TestServer.answer("GET /api/v2/chat/thread/rq1", request.replace("\"lastMessage\"", "\"notContact\":{\"allowsToBeInvited\":true},\"messages\":[{\"id\":\"m1\",\"threadId\":\"rq1\","
                + "\"text\":\"may I ask\",\"author\":{\"id\":\"u2\",\"name\":\"Bob Ray\",\"_links\":{\"avatar\":{\"href\":\"/a\"}}},\"date\":1700000000}],\"lastMessage\""));
        TestServer.logIn();
        ChatRequestsActivity requests = Robolectric.buildActivity(ChatRequestsActivity.class).setup().get();
        TestServer.await(() -> texts(requests.findViewById(ViewIds.rvRequests)).contains("Bob Ray"));
        Finger.tap(((RecyclerView) requests.findViewById(ViewIds.rvRequests)).getChildAt(0));
        ChatMessagesActivity chat = Robolectric.buildActivity(ChatMessagesActivity.class, startedChat(requests)).setup().get();
        TestServer.await(() -> texts(chat.findViewById(ViewIds.rvChatMessages)).contains("may I ask"));
        ShadowLooper.idleMainLooper();
        assertTrue(chat.findViewById(R.id.ivAddContact).isShown());
        // isShown alone is not enough; a positive width shows that the add-contact icon was given
        // room in the request's bar.
        assertTrue(chat.findViewById(R.id.ivAddContact).getWidth() > 0);
    }

    /** A request opened from the requests list: the chat list behind it reloads once, after the unread reset. */
    @Test
    public void requestFromTheListLeavesTheChatListBatchUnrepeated() throws Exception {
        String request = THREAD.replace("th1", "rq1").replace("\"USERCHAT\"", "\"USERCHATREQUEST\",\"startedBy\":\"u2\"");
        // The argument closes the threads array early, so openChatTab's batch body becomes
        // {"threads":[THREAD],"requests":{"unreadCount":1},"more":[]}. The trailing "more":[ takes
        // openChatTab's closing bracket, keeping the JSON valid.
        MainActivity main = openChatTab(THREAD + "],\"requests\":{\"unreadCount\":1},\"more\":[");
        TestServer.answer("POST /api/v2/batch", "[{\"code\":200,\"body\":\"{\\\"allowRequests\\\":true}\"},{\"code\":200,\"body\":"
                + new JsonPrimitive("{\"requests\":[" + request + "]}") + "}]");
        TestServer.answer("GET /api/v2/chat/thread/rq1", request.replace("\"lastMessage\"", "\"messages\":[{\"id\":\"m1\",\"threadId\":\"rq1\","
                + "\"text\":\"may I ask\",\"author\":{\"id\":\"u2\",\"name\":\"Bob Ray\"},\"date\":1700000000}],\"lastMessage\""));
        TestServer.answer("DELETE /api/v2/messages/thread/rq1/unread", "{}");
        Finger.tap(row(main.findViewById(ViewIds.rvThreads), "Chat requests"));
        // The main screen is paused as the requests screen comes in front; it stays alive behind
        // it and can still post its own batch.
        shownMain.pause();
        ChatRequestsActivity requests = Robolectric.buildActivity(ChatRequestsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.await(() -> texts(requests.findViewById(ViewIds.rvRequests)).contains("Bob Ray"));
        Finger.tap(row(requests.findViewById(ViewIds.rvRequests), "Bob Ray"));
        // Counts the batch POSTs whose body holds a /chat/threads? sub-request. clone() reads a
        // copy of each body, because readUtf8 consumes the buffer and the count is taken more than
        // once.
        java.util.function.IntSupplier listBatches = () -> (int) TestServer.requests("POST /api/v2/batch").stream()
                .filter(r -> r.getBody().clone().readUtf8().contains("/chat/threads?")).count();
        // The count is taken before the chat opens, so later batches are measured against it.
        int before = listBatches.getAsInt();
        ChatMessagesActivity chat = Robolectric.buildActivity(ChatMessagesActivity.class, startedChat(requests)).setup().get();
        TestServer.await(() -> listBatches.getAsInt() > before);
        // Then 8000 ms of looper time are run in 20 ms steps (400 steps), with a short real sleep
        // in each so background work can post back. Any later reload in that window would raise
        // the count.
        for (int ms = 0; ms < 8000; ms += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue(texts(chat.findViewById(ViewIds.rvChatMessages)).contains("may I ask"));
        // Exactly one more: the reload after the unread reset, and no repeat of it.
        assertEquals(before + 1, listBatches.getAsInt());
    }

    /** The chat tab's "Chat requests" row opens the requests list, which lists the request. */
    @Test
    public void chatRequestsRowOpensTheRequestsList() throws Exception {
        MainActivity main = openChatTab(THREAD + "],\"requests\":{\"unreadCount\":1},\"more\":["); // beside the threads, one unread request
        TestServer.answer("POST /api/v2/batch", "[{\"code\":200,\"body\":\"{\\\"allowRequests\\\":true}\"},{\"code\":200,\"body\":"
                + new JsonPrimitive("{\"requests\":[" + THREAD.replace("th1", "rq1").replace("\"USERCHAT\"", "\"USERCHATREQUEST\",\"startedBy\":\"u2\"") + "]}") + "}]");
        Finger.tap(row(main.findViewById(ViewIds.rvThreads), "Chat requests"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatRequestsActivity.class.getName(), next.getComponent().getClassName());
        shownMain.pause();
        // The requests screen is built from the intent the row's tap recorded, after the main
        // screen is paused.
        ChatRequestsActivity requests = Robolectric.buildActivity(ChatRequestsActivity.class, next).setup().get();
        TestServer.await(() -> texts(requests.findViewById(ViewIds.rvRequests)).contains("Bob Ray"));
    }

    /** Switching chat requests off tells the server and takes the listed requests away for good. */
    @Test
    public void requestsSwitchedOffLeaveTheList() throws Exception {
        String request = THREAD.replace("th1", "rq1").replace("\"USERCHAT\"", "\"USERCHATREQUEST\",\"startedBy\":\"u2\"");
        TestServer.answer("POST /api/v2/batch", "[{\"code\":200,\"body\":\"{\\\"allowRequests\\\":true}\"},{\"code\":200,\"body\":"
                + new JsonPrimitive("{\"requests\":[" + request + "]}") + "}]");
        TestServer.answer("DELETE /api/v2/chat/requests/allow", "{}");
        TestServer.logIn();
        ChatRequestsActivity requests = Robolectric.buildActivity(ChatRequestsActivity.class).setup().get();
        TestServer.await(() -> texts(requests.findViewById(ViewIds.rvRequests)).contains("Bob Ray"));
        // Clicking the switch turns chat requests off.
        requests.findViewById(ViewIds.swChatRequests).performClick();
        TestServer.await(() -> TestServer.requests("DELETE /api/v2/chat/requests/allow").size() == 1);
        // The request must also leave the local thread store, not only the list on screen.
        TestServer.await(() -> App.Companion.getComponent().getChatThreadStore().getThreadById("rq1") == null);
        TestServer.await(() -> ((RecyclerView) requests.findViewById(ViewIds.rvRequests)).getChildCount() == 0);
    }

    /** The group chat setting shows the server's value; choosing the other option sends it. */
    @Test
    public void groupChatSettingShowsServerValueAndSendsChange() throws Exception {
        TestServer.answer("PUT /api/v2/chat/group/g1/settings", "{}");
        View settings = openGroupChatSettings();
        // The radio button reflects the server's isTurnOnGroupChat true from
        // openGroupChatSettings' route.
        TestServer.await(() -> ((RadioButton) settings.findViewById(R.id.rbTurnOnGroupChat)).isChecked());
        assertEquals(View.VISIBLE, settings.findViewById(ViewIds.btnDelete).getVisibility());
        settings.findViewById(R.id.rbTurnOffGroupChat).performClick();
        TestServer.await(() -> TestServer.requests("PUT /api/v2/chat/group/g1/settings").size() == 1);
        // The body must match exactly: only the changed setting, false, is sent.
        assertEquals("{\"isTurnOnGroupChat\":false}", TestServer.requests("PUT /api/v2/chat/group/g1/settings").get(0).getBody().readUtf8());
    }

    /** Clearing a group chat's history asks for the password in a hidden field and sends it whole. */
    @Test
    public void clearingHistorySendsTheWholePassword() throws Exception {
        TestServer.answer("DELETE /api/v2/chat/group/g1/messages", "{}");
        View settings = openGroupChatSettings();
        TestServer.await(() -> settings.findViewById(ViewIds.btnDelete).getVisibility() == View.VISIBLE);
        settings.findViewById(ViewIds.btnDelete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The password field is the first child of the dialog's custom container.
        EditText field = (EditText) ((ViewGroup) ask.findViewById(R.id.custom)).getChildAt(0);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The password holds "&" and a space. queryParameter decodes the URL, so an equal value
        // shows that neither was cut off or taken as a separator.
        field.setText("Rope&Knot 9");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> TestServer.requests("DELETE /api/v2/chat/group/g1/messages").size() == 1);
        assertEquals("Rope&Knot 9", TestServer.requests("DELETE /api/v2/chat/group/g1/messages").get(0).getRequestUrl().queryParameter("password"));
    }

    /** Logs in and opens the group chat row of an owned group's settings; the server has the group's chat on. */
    static View openGroupChatSettings() throws Exception {
        TestServer.answer("GET /api/v2/chat/group/g1/settings", "{\"isTurnOnGroupChat\":true}");
        TestServer.logIn();
        // The settings screen takes the group as an intent extra; GroupsJobsTest.ownedGroup
        // supplies one the user owns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupEventSettingsActivity.class).putExtra("group", GroupsJobsTest.ownedGroup());
        GroupEventSettingsActivity screen = Robolectric.buildActivity(GroupEventSettingsActivity.class, intent).setup().get();
        // Clicking the group chat label switches the screen to that row's settings, shown in its
        // container.
        GroupsJobsTest.clickText(screen.getWindow().getDecorView(), screen.getString(R.string.group_settings_text_group_chat));
        ShadowLooper.idleMainLooper();
        return screen.findViewById(R.id.container);
    }

    /** Leaving a group conversation from its row's options tells the server and drops the row. */
    @Test
    public void leaveChatFromListOptions() throws Exception {
        // Replacing "}]," appends participant u3 after u2, making th2 a conversation of three.
        String multi = THREAD.replace("th1", "th2").replace("}],", "},{\"id\":\"u3\",\"name\":\"Cy Dee\"}],");
        MainActivity main = openChatTab(multi);
        TestServer.answer("DELETE /api/v2/chat/thread/th2/leave", "{}");
        ((RecyclerView) main.findViewById(ViewIds.rvThreads)).getChildAt(0).performLongClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 of the options list is clicked; its confirmation dialog comes next and is
        // accepted.
        options.getListView().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> TestServer.requests("DELETE /api/v2/chat/thread/th2/leave").size() == 1);
        // The left thread must also be gone from the local store, not only the DELETE be sent.
        TestServer.await(() -> App.Companion.getComponent().getChatThreadStore().getThreadById("th2") == null);
    }

    /** Hiding a group's chat from its row's options takes the progress away; the chat tab takes a tap again. */
    @Test
    public void hideGroupChatFromListLeavesNoDialog() throws Exception {
        MainActivity main = openChatTab(THREAD.replace("th1", "g1").replace("USERCHAT", "GROUPCHAT"));
        TestServer.answer("POST /api/v2/messages/thread/g1/hide", "{}");
        // The long press on the row opens the options dialog; position 1 is then clicked and its
        // confirmation accepted.
        Finger.longPress(((RecyclerView) main.findViewById(ViewIds.rvThreads)).getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> TestServer.requests("POST /api/v2/messages/thread/g1/hide").size() == 1);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the list's "Something went wrong" snackbar lies over the tabs until then
        // Finger.tap fails when the touch reaches a view other than the tab, as the read-only test
        // shows, so this tap checks that nothing covers the tabs.
        Finger.tap(((ViewGroup) main.findViewById(ViewIds.fragmentSwitcherView)).getChildAt(MainActivity.Section.CHAT_THREADS.ordinal()));
    }

    /** A newly registered user finds the robot chat, which answers with its script when opened. */
    @Test
    public void robotChatAnswersNewUser() throws Exception {
        // The isNewlyRegistered extra on the intent makes the chat list show the robot's thread.
        MainActivity main = openChatTab(new Intent().putExtra("isNewlyRegistered", true));
        String shown = texts(main.findViewById(ViewIds.rvThreads));
        assertTrue(shown, shown.contains(main.getString(R.string.chat_bot_thread_name)));
        ((RecyclerView) main.findViewById(ViewIds.rvThreads)).getChildAt(0).performClick();
        ChatMessagesActivity chat = Robolectric.buildActivity(ChatMessagesActivity.class, startedChat(main)).setup().get();
        // The robot's first scripted message is read from its string resource, so the check
        // follows the current locale.
        String first = chat.getString(R.string.chat_bot_message_1);
        TestServer.await(() -> texts(chat.findViewById(ViewIds.rvChatMessages)).contains(first));
        awaitRobotIdle(); // the script's second answer, left running, would reach the next test's app
    }

    /** At the meme step the robot takes the user's photo answer and goes on without asking for one. */
    @Test
    public void robotTakesTheUsersPhotoAnswer() throws Exception {
        MainActivity main = openChatTab(new Intent().putExtra("isNewlyRegistered", true));
        // The script's opening answers finish before the stored level is changed.
        awaitRobotIdle();
        // The robot thread's stored level is set to MEME, so the opened chat continues at the meme
        // step.
        App.Companion.getComponent().getChatThreadStore().updateRobotChatLevel(RobotChat.ROBOT_THREAD_ID, RobotChatLevel.MEME);
        ((RecyclerView) main.findViewById(ViewIds.rvThreads)).getChildAt(0).performClick();
        ChatMessagesActivity chat = Robolectric.buildActivity(ChatMessagesActivity.class, startedChat(main)).setup().get();
        drawDoodle(chat);
        // getString with "" fills the format argument with nothing. Trimming and collapsing
        // whitespace, on both this text and the shown texts, compares the wording whatever the
        // spacing.
        String meme = chat.getString(R.string.chat_bot_message_4, "").trim().replaceAll("\\s+", " ");
        // 90 seconds are allowed, since the script sleeps between answers in real time.
        TestServer.await(() -> texts(chat.findViewById(ViewIds.rvChatMessages)).replaceAll("\\s+", " ").contains(meme), 90);
        String nudge = chat.getString(R.string.chat_bot_message_3_after_not_photo, "").trim();
        // The nudge for a non-photo answer must not appear, so the doodle was taken as a photo.
        assertFalse(texts(chat.findViewById(ViewIds.rvChatMessages)).contains(nudge));
        awaitRobotIdle();
    }

    /** Waits until the robot's script has finished its answer. */
    static void awaitRobotIdle() throws Exception {
        // isRobotChatProcessingMessage is a static AtomicBoolean of RobotChat, read by reflection.
        Field busy = RobotChat.class.getDeclaredField("isRobotChatProcessingMessage");
        busy.setAccessible(true);
        TestServer.await(() -> !((AtomicBoolean) busy.get(null)).get(), 90); // the script sleeps up to 12 s an answer
    }

    /**
     * A secret chat with a user whose keys the server serves: the app uploads its prekeys, POSTs the
     * thread, opens it with screenshots blocked, and sends encrypted pre-key messages (also a second one before any answer: the receiver reads the
     * header only from those); with that user's keys the app's own receiving side reads them.
     */
    @Test
    public void secretChatSendsMessagesOnlyItsPartnerReads() throws Exception {
        // Two key pairs stand for user u2. Their second halves are served to the app as u2's
        // public keys, and their first halves are kept to decrypt later as u2.
        ByteKeyPair bobIdentity = KeyPairProvider.generateKeyPair(), bobPreKey = KeyPairProvider.generateKeyPair();
        String secret = THREAD.replace("th1", "st1").replace("USERCHAT", "SECRETUSERCHAT");
        // A 400 on the status request makes the app upload its prekeys, which the POST route below
        // answers.
        TestServer.answer("GET /api/v2/secretchat/user/prekeys/status", new MockResponse().setResponseCode(400));
        TestServer.answer("POST /api/v2/secretchat/user/prekeys", "{}");
        // The served prekey has idx 500, the same index under which the receiving side later
        // stores its private half.
        TestServer.answer("GET /api/v2/secretchat/user/u2/prekey", "{\"identityKey\":\"" + CryptoUtils.base64Encode(bobIdentity.getSecond())
                + "\",\"preKey\":{\"idx\":500,\"key\":\"" + CryptoUtils.base64Encode(bobPreKey.getSecond()) + "\"},\"version\":1}");
        TestServer.answer("POST /api/v2/secretchat/thread", secret);
        TestServer.answer("GET /api/v2/secretchat/thread/st1", secret);
        TestServer.answer("POST /api/v2/secretchat/thread/st1/message", "{\"id\":\"m9\",\"threadId\":\"st1\"}");
        SecretChatCreatingActivity creating = pickSecretChatPartner();
        TestServer.await(creating::isFinishing);
        ChatMessagesActivity chat = Robolectric.buildActivity(ChatMessagesActivity.class, startedChat(creating)).setup().get();
        // FLAG_SECURE is one bit of the window's flags. It is awaited, because the screen sets it
        // once the secret thread loads.
        TestServer.await(() -> (chat.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        for (String text : new String[]{"meet at 5", "bring the map"}) {
            ((TextView) chat.findViewById(ViewIds.textField)).setText(text);
            chat.findViewById(ViewIds.send).performClick();
            WritePostTest.runJobs();
        }
        // From here the app acts as u2: u2's private identity key replaces the app's own, and
        // prekey 500 is stored with its private half, so the app's own receiving code can read
        // what was sent to u2.
        AppPreferences.setPrivateKey(CryptoUtils.base64Encode(bobIdentity.getFirst()));
        new PreKeyStore(App.Companion.getComponent().getDatabase()).saveEphemeralKeys(Collections.singletonList(
                PreKey.create((short) 500, bobPreKey.getSecond(), bobPreKey.getFirst(), "u1")));
        StringBuilder read = new StringBuilder();
        for (RecordedRequest sent : TestServer.requests("POST /api/v2/secretchat/thread/st1/message")) {
            JSONObject body = new JSONObject(sent.getBody().readUtf8());
            // Every message sent must be a pre-key message, the kind that carries the header for a
            // receiver without a session.
            assertEquals("preKeyMessage", body.getString("messageType"));
            String bytes = new String(CryptoUtils.base64Decode(body.getString("message")));
            // Neither plaintext word may appear in the decoded bytes, so nothing was sent in
            // clear.
            assertFalse(bytes.contains("meet") || bytes.contains("map"));
            NetworkChatMessage received = new NetworkChatMessage();
            received.threadId = "st1";
            received.message = body.getString("message");
            // decryptPreKeyMessage fills received.text from the encrypted message and the stored
            // keys.
            SecretChat.decryptPreKeyMessage(received);
            read.append(received.text).append('|');
        }
        // Both texts are read back in send order, each followed by "|".
        assertEquals("meet at 5|bring the map|", read.toString());
    }

    /** A secret chat with a partner who has no keys yet: the app has the server tell them and offers an ordinary chat. */
    @Test
    public void secretChatWithoutPartnerKeysOffersAnOrdinaryChat() throws Exception {
        TestServer.answer("GET /api/v2/secretchat/user/prekeys/status", new MockResponse().setResponseCode(400));
        TestServer.answer("POST /api/v2/secretchat/user/prekeys", "{}");
        TestServer.answer("POST /api/v2/secretchat/user/u2/notify", "{}");
        // This is the ordinary thread lookup for u2, made once the offer of an ordinary chat is
        // accepted.
        TestServer.answer("GET /api/v2/chat/threads?receivers=u2", "{\"threads\":[" + THREAD + "]}");
        SecretChatCreatingActivity creating = pickSecretChatPartner();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(creating.getString(R.string.secret_chat_error_user_not_setup),
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // Exactly one notify request is made, so u2 is told once that a secret chat was asked for.
        assertEquals(1, TestServer.requests("POST /api/v2/secretchat/user/u2/notify").size());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity does not consume the intent, which leaves it for startedChat to
        // read next.
        TestServer.await(() -> shadowOf(creating).peekNextStartedActivity() != null);
        assertEquals("th1", ((ChatThread) IntentUtils.getExtra(startedChat(creating), "chat_thread")).id());
        // No secret thread may have been created for a partner without keys.
        assertTrue(TestServer.requests("POST /api/v2/secretchat/thread").isEmpty());
    }

    /** Logs in, opens the secret chat's contact picker (the team's members: Bob Ray) and picks Bob. */
    static SecretChatCreatingActivity pickSecretChatPartner() throws Exception {
        // The route ends in "?", so it matches the members request with any query.
        TestServer.answer("GET /api/v2/pro/team/members?", "{\"contacts\":[{\"user\":{\"id\":\"u2\",\"name\":\"Bob Ray\"}}]}");
        TestServer.logIn();
        SecretChatCreatingActivity creating = Robolectric.buildActivity(SecretChatCreatingActivity.class).setup().get();
        TestServer.await(() -> texts(creating.findViewById(ViewIds.rvContacts)).contains("Bob Ray"));
        ((RecyclerView) creating.findViewById(ViewIds.rvContacts)).getChildAt(0).performClick();
        return creating;
    }

    /** Opens THREAD as openThread does, the server answering it with Bob's "note 1" to "note <count>". */
    static ActivityController<ChatMessagesActivity> openThreadOfNotes(int count) throws Exception {
        // The answer holds the notes n1 to n<count>, all by u2, with dates rising by one.
        StringBuilder messages = new StringBuilder("{\"id\":\"th1\",\"chatType\":\"USERCHAT\",\"participants\":[{\"id\":\"u2\",\"name\":\"Bob Ray\"}],\"messages\":[");
        for (int i = 1; i <= count; i++) {
            messages.append(i > 1 ? "," : "").append("{\"id\":\"n").append(i).append("\",\"threadId\":\"th1\",\"text\":\"note ")
                    .append(i).append("\",\"author\":{\"id\":\"u2\",\"name\":\"Bob Ray\"},\"date\":").append(1700000000 + i).append("}");
        }
        TestServer.answer("GET /api/v2/chat/thread/th1?", messages + "]}"); // longer than openThread's route: it wins
        ActivityController<ChatMessagesActivity> chat = openThread();
        // The trailing "|" keeps "note 1|" from matching while only "note 12|" is shown, so the
        // last note itself is awaited.
        TestServer.await(() -> texts(chat.get().findViewById(ViewIds.rvChatMessages)).contains("note " + count + "|"));
        return chat;
    }

    /** Opens the chat tab with THREAD and taps it, as a user opens a thread. */
    static ActivityController<ChatMessagesActivity> openThread() throws Exception {
        return openThread("");
    }

    /** The same with more participants (",{...}" each): a group conversation. */
    static ActivityController<ChatMessagesActivity> openThread(String moreParticipants) throws Exception {
        // The extra participants are placed after u2, before the "]," that closes THREAD's
        // participant list.
        MainActivity main = openChatTab(THREAD.replace("}],", "}" + moreParticipants + "],"));
        // The answer has m1 from u2 and m3 from u1, the signed-in user. m3 is therefore an own
        // message, which can be edited or deleted.
        TestServer.answer("GET /api/v2/chat/thread/th1", "{\"id\":\"th1\",\"chatType\":\"USERCHAT\","
                + "\"participants\":[{\"id\":\"u2\",\"name\":\"Bob Ray\"}" + moreParticipants + "],"
                + "\"messages\":[{\"id\":\"m1\",\"threadId\":\"th1\",\"text\":\"hello there\",\"canForward\":true,\"author\":{\"id\":\"u2\",\"name\":\"Bob Ray\",\"_links\":{\"avatar\":{\"href\":\"/a\"}}},\"date\":1700000000},"
                + "{\"id\":\"m3\",\"threadId\":\"th1\",\"text\":\"my note\",\"author\":{\"id\":\"u1\",\"name\":\"Ann Lee\",\"_links\":{\"avatar\":{\"href\":\"/a\"}}},\"date\":1700000100}]}");
        ((RecyclerView) main.findViewById(ViewIds.rvThreads)).getChildAt(0).performClick();
        // The intent is taken, and the main screen paused, before the chat is built, as when the
        // main screen goes behind it.
        Intent started = startedChat(main);
        shownMain.pause();
        return Robolectric.buildActivity(ChatMessagesActivity.class, started).setup();
    }

    /** The last ChatMessagesActivity intent the activity started. */
    public static Intent startedChat(Activity activity) {
        // Drains every started intent, keeping the last one for ChatMessagesActivity; other
        // intents are consumed and dropped. If none was started, the result is null.
        Intent found = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (ChatMessagesActivity.class.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }

    /**
     * A fresh server (which also resets the WebSocket's state); and the app initialises android-job's manager (with
     * the job creator of the first App, over that App's database) once a process, while each test runs a new App.
     */
    @Before
    public void newProcess() throws Exception {
        // start clears the routes, the recorded requests and the process-wide statics that an
        // earlier test left.
        TestServer.start();
        // JobManager keeps its instance in a static field. Nulling it lets create build a new
        // manager for this test's application instead of returning the earlier one.
        Field jobManager = JobManager.class.getDeclaredField("instance");
        jobManager.setAccessible(true);
        jobManager.set(null, null);
        JobManager.create(RuntimeEnvironment.getApplication()).addJobCreator(App.Companion.getComponent().jobCreator());
    }

    /** Due frames of this test's screens run while its App is there. */
    @After
    public void endProcess() throws Exception {
        // Pending main-looper work runs before the windows are closed, while this test's App still
        // exists.
        ShadowLooper.idleMainLooper();
        TestServer.closeWindows();
    }

    /** The MainActivity openChatTab opened last. */
    static ActivityController<MainActivity> shownMain;

    /** Logs in, answers the threads batch with these threads, opens MainActivity and taps its CHAT tab. */
    static MainActivity openChatTab(String... threads) throws Exception {
        return openChatTab(new Intent(), threads);
    }

    static MainActivity openChatTab(Intent intent, String... threads) throws Exception {
        // The batch answer's first part is an empty object. The second is the thread list, its
        // body a JSON string escaped by JsonPrimitive. Each thread string is joined with commas
        // inside the array.
        TestServer.answer("POST /api/v2/batch", "[{\"code\":200,\"body\":\"{}\"},{\"code\":200,\"body\":"
                + new JsonPrimitive("{\"threads\":[" + String.join(",", threads) + "]}") + "}]");
        TestServer.logIn();
        // The controller is kept in shownMain, so tests can pause or resume the main screen later.
        shownMain = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = shownMain.get();
        ViewGroup switcher = main.findViewById(ViewIds.fragmentSwitcherView);
        // The CHAT tab is the switcher's child at the CHAT_THREADS ordinal of
        // MainActivity.Section.
        switcher.getChildAt(MainActivity.Section.CHAT_THREADS.ordinal()).performClick();
        // The list and its adapter may not exist yet while the tab's content is being made, so
        // both are checked before the threads.
        TestServer.await(() -> {
            RecyclerView list = main.findViewById(ViewIds.rvThreads);
            return list != null && list.getAdapter() != null && !((ChatThreadAdapter) list.getAdapter()).getThreads().isEmpty();
        });
        return main;
    }

    /** The texts of the visible TextViews under the view, laid out large first (then back where it is drawn), each followed by "|". */
    static String texts(View view) {
        // The view's current bounds are saved first, so they can be restored after the large
        // layout.
        int left = view.getLeft(), top = view.getTop(), width = view.getWidth(), height = view.getHeight();
        // The view is measured and laid out at exactly 1080x1920, so a list that has no size yet,
        // or is small, lays out and binds more rows before the texts are collected.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        collect(view, out);
        // A view that had never been laid out (width 0) is left at the large size.
        if (width > 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(left, top, left + width, top + height);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Only a TextView's own visibility is checked: an INVISIBLE or GONE one is skipped, but a
        // visible TextView inside a hidden parent still counts.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Fault: the voice recorder, closed (back) before its start delay had passed, began recording all the same, for good. */
    @Test
    public void voiceRecorderClosedAtOnceRecordsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatMessagesActivity chat = openThread().get();
        // With RECORD_AUDIO granted above, the voice option opens the recorder dialog instead of
        // asking for the permission.
        Finger.tap(chat.findViewById(R.id.voice));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VoiceRecorder);
        ShadowDialog.getLatestDialog().onBackPressed();
        // One second of looper time lets any delayed start of the recording come due.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(chat.getSystemService(AudioManager.class)).getLastAudioFocusRequest()); // recording takes the focus
    }

    /** Report in a request's bar, confirmed, sends the report naming the user who asked, and says it was sent. */
    @Test
    public void reportInARequestsBarSendsItNamingTheUser() throws Exception {
        String request = THREAD.replace("th1", "rq1").replace("\"USERCHAT\"", "\"USERCHATREQUEST\",\"startedBy\":\"u2\"");
        TestServer.answer("POST /api/v2/batch", "[{\"code\":200,\"body\":\"{\\\"allowRequests\\\":true}\"},{\"code\":200,\"body\":"
                + new JsonPrimitive("{\"requests\":[" + request + "]}") + "}]");
        // notContact is put before "lastMessage", so the opened request shows its bar with the
        // report option.
        TestServer.answer("GET /api/v2/chat/thread/rq1", request.replace("\"lastMessage\"", "\"notContact\":{\"allowsToBeInvited\":true},\"lastMessage\""));
        TestServer.answer("POST /api/v2/feedback", "{}");
        TestServer.logIn();
        ChatRequestsActivity requests = Robolectric.buildActivity(ChatRequestsActivity.class).setup().get();
        TestServer.await(() -> texts(requests.findViewById(ViewIds.rvRequests)).contains("Bob Ray"));
        Finger.tap(((RecyclerView) requests.findViewById(ViewIds.rvRequests)).getChildAt(0));
        ChatMessagesActivity chat = Robolectric.buildActivity(ChatMessagesActivity.class, startedChat(requests)).setup().get();
        TestServer.await(() -> chat.findViewById(R.id.layoutReport).isShown());
        Finger.tap(chat.findViewById(R.id.layoutReport));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation names the requesting user as the server gave it.
        assertEquals("Report Bob Ray?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        Finger.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // The confirmation is a toast, so the test polls Robolectric's latest toast text.
        TestServer.await(() -> "Report sent".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        String body = TestServer.requests("POST /api/v2/feedback").get(0).getBody().readUtf8();
        // The feedback body must have the topic report and name the user by both id and name.
        assertTrue(body, body.contains("\"topic\":\"report\"") && body.contains("user u2 (Bob Ray)"));
    }
}
