/*
 * Opens a group's events screen against TestServer with scripted answers for the group's event
 * counts and its event list, and checks the tabs and rows the screen builds from them. Both open
 * overloads script the answers before the activity is set up, since setup sends the requests; the
 * short one gives an empty event list. The last test follows one row from the list to its menu and
 * on to the participation request.
 */
package com.cyvovel.component.eventLists.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.PopupMenu;

import com.cyvovel.ShownText;
import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * A group's events screen asks for the counts and shows a tab for each kind of event that has any; its list
 * shows each event under its day, and a row's menu answers the event.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * For tests that look only at the tabs: the list answer holds no events.
     */
    private static EventTabActivity open(MockResponse counts) throws Exception {
        return open(counts, "{\"events\":[]}");
    }

    private static EventTabActivity open(MockResponse counts, String events) throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/events2/group/g1/counts", counts);
        TestServer.answer("GET /api/v2/events2/group/g1/", events);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventTabActivity.class) // as EventTabActivity.start
                .putExtra("group", Group.create("g1", "Hikers", 0xff3366cc));
        return Robolectric.buildActivity(EventTabActivity.class, intent).setup().get();
    }

    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    @Test
    public void groupEventsShowTabsFromCounts() throws Exception {
        // With counts of 2 invitations, 0 birthdays and 1 past event the screen shows three tabs:
        // upcoming, which has no count in the answer, invites labelled with "(2)", and past;
        // birthdays at 0 get no tab.
        EventTabActivity activity = open(new MockResponse().setBody("{\"invitations\":2,\"birthdays\":0,\"past\":1}"));
        TabLayout tabs = activity.findViewById(ViewIds.tabLayout);
        TestServer.await(() -> tabs.getTabCount() == 3);
        assertEquals(activity.getString(R.string.events_label_upcoming), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.events_label_invites) + " (2)", tabs.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.events_label_past), tabs.getTabAt(2).getText().toString());
        assertTrue(tabs.isShown());
        // A successful load must not also show the generic error text.
        assertFalse(ShownText.shows(activity, activity.getString(R.string.common_something_went_wrong)));
    }

    @Test
    public void serverErrorShowsErrorAndNoTabs() throws Exception {
        // A 500 on the counts request.
        EventTabActivity activity = open(new MockResponse().setResponseCode(500).setBody("{}"));
        TestServer.await(() -> ShownText.shows(activity, activity.getString(R.string.common_something_went_wrong)));
        // The tab strip stays hidden when the counts fail.
        assertFalse(activity.findViewById(ViewIds.tabLayout).isShown());
    }

    @Test
    public void upcomingEventIsListedUnderItsDayAndGoingFromItsMenuIsSent() throws Exception {
        // One day, 86,400,000 ms, ahead of now, so the row falls under the heading for tomorrow;
        // the event ends one hour, 3,600,000 ms, after it starts.
        long start = System.currentTimeMillis() + 86_400_000L;
        EventTabActivity activity = open(new MockResponse().setBody("{\"invitations\":0,\"birthdays\":0,\"past\":0}"),
                "{\"events\":[{\"event\":{\"id\":\"e1\",\"name\":\"Picnic\",\"groupId\":\"g1\",\"startDate\":" + start + ",\"endDate\":"
                + (start + 3_600_000L) + ",\"_links\":{\"imageLinkTemplate\":{\"href\":\"/img/e1.png\"}}}}],\"_links\":{}}");
        // Scripted after the screen opened but before the menu is used, which is the only step
        // that sends this request.
        TestServer.answer("POST /api/v2/event2/e1/participation/Attending", "{\"participationType\":\"Attending\"}");
        TestServer.await(() -> ShownText.shows(activity, "Picnic"));
        assertTrue(ShownText.shows(activity, activity.getString(R.string.common_date_tomorrow)));
        activity.findViewById(R.id.ivCalendarDropDown).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the Going item, as a tap on that entry
        // would do.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_going));
        // The expected label comes from Event.getDisplayParticipation with the same type and end
        // time, so the check follows the app's own wording.
        String going = Event.getDisplayParticipation("Attending", start + 3_600_000L);
        TestServer.await(() -> ShownText.shows(activity, going));
        TestServer.await(() -> TestServer.requests("POST /api/v2/event2/e1/participation/Attending").size() == 1); // shown before it is sent
    }
}
