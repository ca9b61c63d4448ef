/*
 * Robolectric tests of an event's screens: the event page, its info screen, its guest list and its
 * permissions. Each test starts the test server, signs in and registers canned answers for the
 * requests it expects. It then builds the screen from an intent shaped as the app's launchers
 * shape it, acts with taps, and waits on the server's recorded requests or on shown text. The
 * event page takes its Event and Group through IntentHeapKt.putToHeap, while the info and
 * permissions screens take the event as a Parcelable extra. picnic builds the shared event e1, and
 * screens opened by a tap are built from the shadow's next started intent.
 */
package com.cyvovel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.ShownText;
import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.component.eventParticipantList.EventParticipantsActivity;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;
import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.IntentHeapKt;

/**
 * On an event's page an invited user taps Going; the app sends the answer and shows the new status. The guests
 * row of the event's info opens its guest list, a tab for each kind of answer. The owner deletes the event from
 * its info screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EventPageTest {
    /**
     * Guest u1, Ann Lee, as a participant's JSON. The guest-list test reuses it with id and name
     * replaced to make a second guest, u2 Bob Stone.
     */
    private static final String ANN = "{\"id\":\"u1\",\"name\":\"Ann Lee\",\"_links\":{\"avatar\":{\"href\":\"/a/u1\"}}}";

    /** Tomorrow's picnic e1, as the app has it from the server. */
    static Event picnic(long end) {
        // The start is one hour before end: with end = now + 86,400,000 ms, as callers pass, the
        // picnic runs from 23 to 24 hours from now.
        Event event = new Gson().fromJson("{\"id\":\"e1\",\"name\":\"Picnic\",\"location\":\"Park\",\"startDate\":" + (end - 3_600_000L)
                + ",\"endDate\":" + end + ",\"_links\":{\"imageLinkTemplate\":{\"href\":\"/img/e1.png\"}}}", Event.class);
        event.process(RuntimeEnvironment.getApplication()); // as the app does with a fetched event
        return event;
    }

    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    @Test
    public void goingIsSentAndShown() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("POST /api/v2/event2/e1/participation/Attending", "{\"participationType\":\"Attending\"}");
        TestServer.answer("GET /api/v2/event/e1/postsfeed", "{\"feed\":[]}"); // no error's snackbar over the answers
        // One day ahead, so the event is upcoming. The same end is given to
        // getDisplayParticipation below to compute the expected label.
        long end = System.currentTimeMillis() + 86_400_000L;
        Event event = picnic(end);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class);
        // The event and group go onto the heap rather than into extras; pageWithoutItsEventCloses
        // covers the page opened without them.
        IntentHeapKt.putToHeap(intent, "Event", event);
        IntentHeapKt.putToHeap(intent, "group", Group.create("g1", "Hikers", 0xff3366cc));
        EventActivity activity = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        assertEquals("Picnic", ((TextView) activity.findViewById(ViewIds.tvTitle)).getText().toString());
        // Interested and Not going are both offered while the user has given no answer.
        assertTrue(ShownText.shows(activity, activity.getString(R.string.events_label_interested)));
        assertTrue(ShownText.shows(activity, activity.getString(R.string.events_label_not_going)));
        Finger.tap(PostActionsTest.find(activity.getWindow().getDecorView(), activity.getString(R.string.events_label_going)));
        // Waits on the activity's own event field, which holds Attending only once the server's
        // answer has been applied.
        TestServer.await(() -> "Attending".equals(activity.event.participation));
        // Exactly one request: the single tap sent the answer once.
        assertEquals(1, TestServer.requests("POST /api/v2/event2/e1/participation/Attending").size());
        // The expected label comes from the model for Attending with the same end, so the check
        // follows the model's wording rather than a fixed string.
        assertEquals(Event.getDisplayParticipation("Attending", end),
                ((TextView) activity.findViewById(ViewIds.tvAttendingState)).getText().toString());
        assertTrue(activity.findViewById(ViewIds.tvAttendingState).isShown()); // the answer's label, hidden while unanswered
        // The answer buttons are hidden once an answer is shown.
        assertFalse(activity.findViewById(ViewIds.eventAttendingView).isShown());
    }

    /** The page opened again without its event (it was handed over once, in memory): it closes instead of crashing. */
    @Test
    public void pageWithoutItsEventCloses() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // An intent with nothing put on the heap for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class);
        EventActivity page = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        // isFinishing right after setup means the activity called finish while it was being
        // created.
        assertTrue(page.isFinishing());
    }

    @Test
    public void guestsRowOpensTheGuestList() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/event2/e1/participations/attending/count", "{\"count\":1}");
        // A batch entry whose body is itself JSON text holding a count; String.format(count, 1)
        // puts 1 into that inner text.
        String count = "{\"code\":200,\"body\":\"{\\\"count\\\":%d}\"}";
        // The batch answer lists five entries in this order: counts 1, 1, 0 and 0, then Ann as a
        // participant. JsonPrimitive turns her JSON into a string so it fits the body field.
        TestServer.answer("POST /api/v2/batch", "[" + String.format(count, 1) + "," + String.format(count, 1) + "," + String.format(count, 0) + ","
                + String.format(count, 0) + ",{\"code\":200,\"body\":" + new JsonPrimitive("{\"participant\":" + ANN + "}") + "}]");
        TestServer.answer("GET /api/v2/event2/e1/participants/", "{\"participants\":[]}");
        TestServer.answer("GET /api/v2/event2/e1/participants/attending?offset=0", "{\"participants\":[{\"participant\":" + ANN.replace("u1", "u2").replace("Ann Lee", "Bob Stone") + "}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupEventInfoActivity.class) // as GroupEventInfoActivity.start
                .putExtra("group", Group.create("g1", "Hikers", 0xff3366cc)).putExtra("Event", (Parcelable) picnic(System.currentTimeMillis() + 86_400_000L));
        GroupEventInfoActivity info = Robolectric.buildActivity(GroupEventInfoActivity.class, intent).setup().get();
        String guests = info.getString(R.string.events_label_view_attending) + " (2)"; // Bob and the host
        TestServer.await(() -> ShownText.shows(info, guests));
        ((View) PostActionsTest.find(info.getWindow().getDecorView(), guests).getParent()).performClick();
        // Built from the intent the info screen started when the guests row was clicked.
        Activity list = Robolectric.buildActivity(EventParticipantsActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        TestServer.await(() -> ShownText.shows(list, "Bob Stone"));
        assertTrue(ShownText.shows(list, "Ann Lee"));
        // One of the batch counts appears as the invited tab's label, (1).
        assertTrue(ShownText.shows(list, list.getString(R.string.event_label_invited) + " (1)"));
    }

    /** The owner turns post approval on in the event's permissions and the server refuses: the switch turns back off. */
    @Test
    public void refusedPostApprovalTurnsTheSwitchBack() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // A 500 with an empty JSON body makes the permissions update fail.
        TestServer.answer("PUT /api/v2/event2/e1", new MockResponse().setResponseCode(500).setBody("{}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventPermissionsActivity.class) // as EventPermissionsActivity.launch
                .putExtra("Event", (Parcelable) picnic(System.currentTimeMillis() + 86_400_000L));
        EventPermissionsActivity permissions = Robolectric.buildActivity(EventPermissionsActivity.class, intent).setup().get();
        CompoundButton approval = permissions.findViewById(ViewIds.swPostApproval);
        Finger.tap(approval);
        // Both conditions are awaited together: one PUT recorded and the switch unchecked again,
        // so the check cannot pass before the request has gone out.
        TestServer.await(() -> TestServer.requests("PUT /api/v2/event2/e1").size() == 1 && !approval.isChecked());
    }

    /** The owner deletes the event from its info screen (the page's info button): the event page closes too. */
    @Test
    public void ownerDeletesTheEventFromItsInfo() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("DELETE /api/v2/event2/e1", "{}");
        Event event = picnic(System.currentTimeMillis() + 86_400_000L);
        event.participation = Event.PARTICIPATION_TYPE_OWNER; // as EventNetworkItem.process sets it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class);
        IntentHeapKt.putToHeap(intent, "Event", event);
        IntentHeapKt.putToHeap(intent, "group", Group.create("g1", "Hikers", 0xff3366cc));
        EventActivity page = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        // The info menu item starts the info screen; its intent is kept as next so the result can
        // be handed back below.
        shadowOf(page).clickMenuItem(R.id.action_info);
        Intent next = shadowOf(page).getNextStartedActivity();
        GroupEventInfoActivity info = Robolectric.buildActivity(GroupEventInfoActivity.class, next).setup().get();
        ((View) PostActionsTest.find(info.getWindow().getDecorView(), info.getString(R.string.events_label_delete_this_event)).getParent()).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The info screen finishes once the confirmed delete has been handled.
        TestServer.await(info::isFinishing);
        assertEquals(1, TestServer.requests("DELETE /api/v2/event2/e1").size());
        // Robolectric does not pass results between activities built separately, so the info
        // screen's result code and intent are delivered to the page by hand.
        shadowOf(page).receiveResult(next, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        // The page finishes on receiving that result.
        assertTrue(page.isFinishing());
    }
}
