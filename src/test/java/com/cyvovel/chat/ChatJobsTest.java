package com.cyvovel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity;
import com.cyvovel.ui.activity.MainActivity;
import com.cyvovel.ui.adapter.ChatThreadAdapter;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    /** Logs in, answers the threads batch with these threads, opens MainActivity and taps its CHAT tab. */
    static MainActivity openChatTab(String... threads) throws Exception {
        TestServer.start();
        TestServer.answer("POST /api/v2/batch", "[{\"code\":200,\"body\":\"{}\"},{\"code\":200,\"body\":"
                + new JsonPrimitive("{\"threads\":[" + String.join(",", threads) + "]}") + "}]");
        TestServer.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
