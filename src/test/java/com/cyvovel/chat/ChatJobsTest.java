package com.cyvovel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.application.App;
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.ChatCreatingActivity;
import com.cyvovel.ui.activity.ChatMessageEditingActivity;
import com.cyvovel.ui.activity.ChatRequestsActivity;
import com.cyvovel.ui.activity.MainActivity;
import com.cyvovel.ui.adapter.ChatThreadAdapter;
import com.cyvovel.sqlite.model.ChatThread;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.services.EditingService;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import unnamed.IntentUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/** Chat jobs (app map 28-35), each from its host screen against the local test server. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    static final String THREAD = "{\"id\":\"th1\",\"chatType\":\"USERCHAT\",\"unread\":1,"
            + "\"participants\":[{\"id\":\"u2\",\"name\":\"Bob Ray\",\"firstName\":\"Bob\",\"lastName\":\"Ray\"}],"
            + "\"lastMessage\":{\"id\":\"m1\",\"text\":\"hello there\",\"userId\":\"u2\"}}";

    /** Job 28: the CHAT tab of MainActivity lists the server's threads; tapping one opens its messages. */
    @Test
    public void chatTabListsThreadsAndOpensOne() throws Exception {
        MainActivity main = openChatTab(THREAD);
        String shown = texts(main.findViewById(ViewIds.rvThreads));
        assertTrue(shown, shown.contains("Bob Ray|hello there|"));
        assertTrue(new String(TestServer.requests("POST /api/v2/batch").get(0).getBody().readByteArray())
                .contains("/chat/threads?addRequests=true&maxResults=30"));
        ((RecyclerView) main.findViewById(ViewIds.rvThreads)).getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatMessagesActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 30: a new chat with a picked candidate finds the thread for that receiver and opens it. */
    @Test
    public void newChatWithCandidateOpensThread() throws Exception {
        TestServer.answer("GET /api/v2/chat/candidates", "{\"candidates\":[{\"type\":\"user\",\"user\":{\"id\":\"u2\",\"name\":\"Bob Ray\"}}]}");
        TestServer.answer("GET /api/v2/chat/threads?receivers=u2", "{\"threads\":[" + THREAD + "]}");
        TestServer.logIn();
        ChatCreatingActivity creating = Robolectric.buildActivity(ChatCreatingActivity.class).setup().get();
        TestServer.await(() -> texts(creating.findViewById(ViewIds.rvCandidates)).contains("Bob Ray"));
        ((RecyclerView) creating.findViewById(ViewIds.rvCandidates)).getChildAt(0).performClick();
        creating.findViewById(ViewIds.contactsView).findViewById(ViewIds.send).performClick();
        TestServer.await(creating::isFinishing);
        assertEquals(1, TestServer.requests("GET /api/v2/chat/candidates?offset=0&maxResults=20").size());
        assertEquals("th1", ((ChatThread) IntentUtils.getExtra(startedChat(creating), "chat_thread")).id());
    }

    /** Fault: a candidate search sends the typed text whole, even with URL characters in it. */
    @Test
    public void candidateSearchSendsTheWholeQuery() throws Exception {
        TestServer.answer("GET /api/v2/chat/candidates", "{\"candidates\":[]}");
        TestServer.logIn();
        ChatCreatingActivity creating = Robolectric.buildActivity(ChatCreatingActivity.class).setup().get();
        ((SearchView) shadowOf(creating).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery("R&D #1", false);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestServer.await(() -> !TestServer.requests("GET /api/v2/chat/candidates?query=").isEmpty());
        assertEquals("R&D #1", TestServer.requests("GET /api/v2/chat/candidates?query=").get(0).getRequestUrl().queryParameter("query"));
    }

    /** Job 32: chat requests list the server's requests; deleting them all empties the list. */
    @Test
    public void chatRequestsListedAndDeleted() throws Exception {
        TestServer.answer("POST /api/v2/batch", "[{\"code\":200,\"body\":\"{\\\"allowRequests\\\":true}\"},{\"code\":200,\"body\":"
                + new JsonPrimitive("{\"requests\":[" + THREAD.replace("th1", "rq1") + "]}") + "}]");
        TestServer.answer("DELETE /api/v2/chat/requests", "{}");
        TestServer.logIn();
        ChatRequestsActivity requests = Robolectric.buildActivity(ChatRequestsActivity.class).setup().get();
        TestServer.await(() -> texts(requests.findViewById(ViewIds.rvRequests)).contains("Bob Ray"));
        shadowOf(requests).clickMenuItem(R.id.action_delete_requests);
        TestServer.await(() -> ((RecyclerView) requests.findViewById(ViewIds.rvRequests)).getChildCount() == 0);
        assertEquals(1, TestServer.requests("DELETE /api/v2/chat/requests").size());
    }

    /** Job 33: leaving a group conversation from its row's options tells the server and drops the row. */
    @Test
    public void leaveChatFromListOptions() throws Exception {
        String multi = THREAD.replace("th1", "th2").replace("}],", "},{\"id\":\"u3\",\"name\":\"Cy Dee\"}],");
        MainActivity main = openChatTab(multi);
        TestServer.answer("DELETE /api/v2/chat/thread/th2/leave", "{}");
        ((RecyclerView) main.findViewById(ViewIds.rvThreads)).getChildAt(0).performLongClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> TestServer.requests("DELETE /api/v2/chat/thread/th2/leave").size() == 1);
        TestServer.await(() -> App.Companion.getComponent().getChatThreadStore().getThreadById("th2") == null);
    }

    /** Job 35: a newly registered user finds the robot chat, which answers with its script when opened. */
    @Test
    public void robotChatAnswersNewUser() throws Exception {
        MainActivity main = openChatTab(new Intent().putExtra("isNewlyRegistered", true));
        String shown = texts(main.findViewById(ViewIds.rvThreads));
        assertTrue(shown, shown.contains(main.getString(R.string.chat_bot_thread_name)));
        ((RecyclerView) main.findViewById(ViewIds.rvThreads)).getChildAt(0).performClick();
        ChatMessagesActivity chat = Robolectric.buildActivity(ChatMessagesActivity.class, startedChat(main)).setup().get();
        String first = chat.getString(R.string.chat_bot_message_1);
        TestServer.await(() -> texts(chat.findViewById(ViewIds.rvChatMessages)).contains(first));
    }

    /** Opens the chat tab with THREAD and taps it, as a user opens a thread. */
    static ChatMessagesActivity openThread() throws Exception {
        MainActivity main = openChatTab(THREAD);
        TestServer.answer("GET /api/v2/chat/thread/th1", "{\"id\":\"th1\",\"chatType\":\"USERCHAT\","
                + "\"participants\":[{\"id\":\"u2\",\"name\":\"Bob Ray\"}],"
                + "\"messages\":[{\"id\":\"m1\",\"threadId\":\"th1\",\"text\":\"hello there\",\"userId\":\"u2\",\"date\":1700000000},"
                + "{\"id\":\"m3\",\"threadId\":\"th1\",\"text\":\"my note\",\"userId\":\"u1\",\"date\":1700000100}]}");
        ((RecyclerView) main.findViewById(ViewIds.rvThreads)).getChildAt(0).performClick();
        return Robolectric.buildActivity(ChatMessagesActivity.class, startedChat(main)).setup().get();
    }

    /** The last ChatMessagesActivity intent the activity started. */
    static Intent startedChat(Activity activity) {
        Intent found = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (ChatMessagesActivity.class.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }

    /** A fresh server; and the app initialises its emoji data once a process, while each test runs a new App. */
    @Before
    public void newProcess() throws Exception {
        TestServer.start();
        Field emojiInitialized = BaseActivity.class.getDeclaredField("emojiInitialized");
        emojiInitialized.setAccessible(true);
        emojiInitialized.set(null, false);
    }

    /** Logs in, answers the threads batch with these threads, opens MainActivity and taps its CHAT tab. */
    static MainActivity openChatTab(String... threads) throws Exception {
        return openChatTab(new Intent(), threads);
    }

    static MainActivity openChatTab(Intent intent, String... threads) throws Exception {
        TestServer.answer("POST /api/v2/batch", "[{\"code\":200,\"body\":\"{}\"},{\"code\":200,\"body\":"
                + new JsonPrimitive("{\"threads\":[" + String.join(",", threads) + "]}") + "}]");
        TestServer.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup switcher = main.findViewById(ViewIds.fragmentSwitcherView);
        switcher.getChildAt(MainActivity.Section.CHAT_THREADS.ordinal()).performClick();
        TestServer.await(() -> {
            RecyclerView list = main.findViewById(ViewIds.rvThreads);
            return list != null && list.getAdapter() != null && !((ChatThreadAdapter) list.getAdapter()).getThreads().isEmpty();
        });
        return main;
    }

    /** The texts of the visible TextViews under the view, laid out first, each followed by "|". */
    static String texts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
