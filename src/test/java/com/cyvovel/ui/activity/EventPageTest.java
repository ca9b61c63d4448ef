package com.cyvovel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.IntentHeapKt;

/** Job 55: on an event's page an invited user taps Going; the app sends the answer and shows the new status. */
@RunWith(RobolectricTestRunner.class)
public class EventPageTest {

    @Test
    public void goingIsSentAndShown() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("POST /api/v2/event2/e1/participation/Attending", "{\"participationType\":\"Attending\"}");
        long end = System.currentTimeMillis() + 86_400_000L;
        Event event = new Gson().fromJson("{\"id\":\"e1\",\"name\":\"Picnic\",\"location\":\"Park\",\"startDate\":" + (end - 3_600_000L)
                + ",\"endDate\":" + end + ",\"_links\":{\"imageLinkTemplate\":{\"href\":\"/img/e1.png\"}}}", Event.class);
        event.process(RuntimeEnvironment.getApplication()); // as the app does with a fetched event
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class);
        IntentHeapKt.putToHeap(intent, "Event", event);
        IntentHeapKt.putToHeap(intent, "group", Group.create("g1", "Hikers", 0xff3366cc));
        EventActivity activity = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        assertEquals("Picnic", ((TextView) activity.findViewById(ViewIds.tvTitle)).getText().toString());
        activity.findViewById(ViewIds.btnGoing).performClick();
        TestServer.await(() -> "Attending".equals(activity.event.participation));
        assertEquals(Event.getDisplayParticipation("Attending", end),
                ((TextView) activity.findViewById(ViewIds.tvAttendingState)).getText().toString());
        assertFalse(activity.findViewById(ViewIds.eventAttendingView).isShown());
    }
}
