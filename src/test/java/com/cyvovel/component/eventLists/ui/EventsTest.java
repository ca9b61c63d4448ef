package com.cyvovel.component.eventLists.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.cyvovel.ShownText;
import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 53: a group's events screen asks for the counts and shows a tab for each kind of event that has any. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private static EventTabActivity open(MockResponse counts) throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/events2/group/g1/counts", counts);
        TestServer.answer("GET /api/v2/events2/group/g1/", "{\"events\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventTabActivity.class) // as EventTabActivity.start
                .putExtra("group", Group.create("g1", "Hikers", 0xff3366cc));
        return Robolectric.buildActivity(EventTabActivity.class, intent).setup().get();
    }

    @Test
    public void groupEventsShowTabsFromCounts() throws Exception {
        EventTabActivity activity = open(new MockResponse().setBody("{\"invitations\":2,\"birthdays\":0,\"past\":1}"));
        TabLayout tabs = activity.findViewById(ViewIds.tabLayout);
        TestServer.await(() -> tabs.getTabCount() == 3);
        assertEquals(activity.getString(R.string.events_label_upcoming), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.events_label_invites) + " (2)", tabs.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.events_label_past), tabs.getTabAt(2).getText().toString());
        assertTrue(tabs.isShown());
        assertFalse(ShownText.shows(activity, activity.getString(R.string.common_something_went_wrong)));
    }

    @Test
    public void serverErrorShowsErrorAndNoTabs() throws Exception {
        EventTabActivity activity = open(new MockResponse().setResponseCode(500).setBody("{}"));
        TestServer.await(() -> ShownText.shows(activity, activity.getString(R.string.common_something_went_wrong)));
        assertFalse(activity.findViewById(ViewIds.tabLayout).isShown());
    }
}
