package com.cyvovel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.ShownText;
import com.cyvovel.TestServer;
import com.cyvovel.chat.ChatJobsTest;
import com.cyvovel.component.group.groupInfo.GroupInfoActivity;
import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.type.SearchType;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.ChatThread;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;
import unnamed.IntentUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The user types in the search field; after the pause the app asks the server and lists the groups found; a found group opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    @Test
    public void typedQueryListsFoundGroups() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v3/android/search?query=hik", "{\"results\":[{\"group\":{\"_id\":\"g2\",\"name\":\"Hikers Club\","
                + "\"membersCount\":12,\"_links\":{\"groupAvatar\":{\"href\":\"/img/g2.png\"}}}}],"
                + "\"members\":[]}");
        SmartSearchActivity activity = search("hik");
        TestServer.await(() -> ShownText.shows(activity, "Hikers Club"));
        // Fault: the member count was a bare number.
        assertTrue(ShownText.shows(activity, "12 members"));
        RecordedRequest request = TestServer.requests("GET /api/v3/android/search?query=hik").get(0);
        assertTrue(request.getPath(), request.getPath().contains("&nm=1"));
        // Fault: the row's click target was an empty view 0 px tall, so a found group could not be opened.
        Finger.tap(activity.findViewById(R.id.groupWrapper));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Hikers Club", ((GroupSearchData) open.getSerializableExtra("group")).name);
    }

    /** Fault: a found page's row stacked its avatar above the name, and its click target was an empty view 0 px tall. */
    @Test
    public void foundPageIsListedAndOpens() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v3/android/search?query=bak", "{\"results\":[{\"page\":{\"id\":\"p9\",\"name\":\"Bakery\","
                + "\"urlId\":\"bakery\",\"profilePhotoId\":\"\",\"coverPhotoId\":\"\",\"followers\":4,\"isBanned\":false,"
                + "\"isFollower\":false,\"_links\":{\"profilePhoto\":{\"href\":\"/img/p9.png\"},\"coverPhoto\":{\"href\":\"\"}}}}],"
                + "\"members\":[]}");
        SmartSearchActivity activity = search("bak");
        TestServer.await(() -> ShownText.shows(activity, "Bakery"));
        Finger.tap(activity.findViewById(R.id.pageWrapper));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("p9", open.getStringExtra("pageId"));
    }

    /** Fault: a search that found nothing left the screen blank; it says "No results". */
    @Test
    public void queryWithNoMatchSaysNoResults() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v3/android/search?query=qqq", "{\"results\":[],\"members\":[]}");
        SmartSearchActivity activity = search("qqq");
        TestServer.await(() -> ShownText.shows(activity, activity.getString(R.string.public_search_error_no_results)));
        // Fault: it stood below the list, on the window's bottom edge; it is shown in the space the empty list takes.
        Rect text = new Rect();
        Rect list = new Rect();
        activity.findViewById(R.id.tvNothingWasFound).getGlobalVisibleRect(text);
        activity.findViewById(R.id.rvSearchResult).getGlobalVisibleRect(list);
        assertTrue(text + " in " + list, list.contains(text));
    }

    /** Fault: a found member's chat icon had no size and no image, so a chat could not be started from search. */
    @Test
    public void foundMembersChatIconStartsTheChat() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v3/android/search?query=bob", "{\"results\":[{\"user\":{\"id\":\"u2\",\"name\":\"Bob Ray\","
                + "\"isContact\":true,\"_links\":{\"avatar\":{\"href\":\"/a\"}}}}],\"members\":[]}");
        TestServer.answer("GET /api/v2/chat/threads?receivers=u2", "{\"threads\":[{\"id\":\"th1\",\"chatType\":\"USERCHAT\","
                + "\"participants\":[{\"id\":\"u2\",\"name\":\"Bob Ray\"}]}]}");
        SmartSearchActivity activity = search("bob");
        TestServer.await(() -> ShownText.shows(activity, "Bob Ray"));
        Finger.tap(activity.findViewById(R.id.ivChat));
        TestServer.await(activity::isFinishing);
        assertEquals("th1", ((ChatThread) IntentUtils.getExtra(ChatJobsTest.startedChat(activity), "chat_thread")).id());
    }

    /** Fault: a found chat message showed its text still URI-encoded, "50%25 off". */
    @Test
    public void foundChatMessageShowsDecodedText() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v3/android/search?query=off", "{\"results\":[{\"chatMessage\":{\"id\":\"m1\",\"threadId\":\"th1\","
                + "\"textPlain\":\"50%25 off\",\"userId\":\"u2\",\"userName\":\"Bob Ray\",\"messageType\":\"USER\","
                + "\"_links\":{\"avatar\":{\"href\":\"/a\"},\"groupAvatar\":{\"href\":\"\"}}}}],\"members\":[]}");
        SmartSearchActivity activity = search("off");
        TestServer.await(() -> ShownText.shows(activity, "Bob Ray"));
        assertTrue(ShownText.shows(activity, "50% off"));
    }

    /** The search screen as the app opens it (startWithType(ALL)), the query typed into its field and the pause waited out. */
    private static SmartSearchActivity search(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartSearchActivity.class)
                .putExtra("searchType", SearchType.ALL.ordinal()).putExtra("mainTabName", MainActivity.Section.HOME.ordinal())
                .putExtra("group", ContactsGroup.getInstance()).putExtra("search_query", "");
        SmartSearchActivity activity = Robolectric.buildActivity(SmartSearchActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(); // the toolbar's menu, with its search field, is built on the next frame
        // Fault: the field stayed collapsed in the toolbar, so nothing could be typed on opening.
        TextView field = activity.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        Finger.tap(field);
        field.setText(query);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }
}
