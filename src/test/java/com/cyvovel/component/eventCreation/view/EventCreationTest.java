/*
 * Checks the event form against TestServer. fillAndCreate scripts the answer to the creating POST,
 * opens EventCreationActivity for group g1, types a name and taps create, then returns once the
 * POST is recorded. The tests then wait for what the answer should cause: the form finishing on
 * success, or the error text with the typed name kept after a 500. The edit test instead lets
 * EventCreationActivity.start build the intent from an existing event and expects a PUT to that
 * event's path.
 */
package com.cyvovel.component.eventCreation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cyvovel.Finger;
import com.cyvovel.ShownText;
import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;
import com.google.gson.Gson;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user names a new group event and taps Create (or edits one and saves it); the app sends it and closes the form, or shows the error. */
@RunWith(RobolectricTestRunner.class)
public class EventCreationTest {

    /**
     * Returns as soon as the request reaches the server, before the app has handled the answer, so
     * callers must wait for the finish or the error themselves.
     */
    private static EventCreationActivity fillAndCreate(MockResponse answer) throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("POST /api/v2/event2", answer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventCreationActivity.class)
                .putExtra("group", Group.create("g1", "Hikers", 0xff3366cc));
        EventCreationActivity activity = Robolectric.buildActivity(EventCreationActivity.class, intent).setup().get();
        // The field is tapped before its text is set, as a user focuses it first.
        Finger.tap(activity.findViewById(ViewIds.etName));
        ((EditText) activity.findViewById(ViewIds.etName)).setText("Picnic");
        Finger.tap(activity.findViewById(R.id.action_create));
        TestServer.await(() -> !TestServer.requests("POST /api/v2/event2").isEmpty());
        return activity;
    }

    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    @Test
    public void createdEventIsPostedAndFormCloses() throws Exception {
        EventCreationActivity activity = fillAndCreate(new MockResponse().setBody("{\"id\":\"e9\",\"name\":\"Picnic\"}"));
        // The answer is handled asynchronously, so the finish is polled for instead of checked at
        // once.
        TestServer.await(activity::isFinishing);
        String body = TestServer.requests("POST /api/v2/event2").get(0).getBody().readUtf8();
        // Substring checks leave the other fields of the event free; the body is the failure
        // message, so a mismatch shows what was sent.
        assertTrue(body, body.contains("\"name\":\"Picnic\"") && body.contains("\"groupId\":\"g1\""));
    }

    /** The event's edit form, opened by start with the event: Save sends the edited event to its address. */
    @Test
    public void editedEventIsPutWithItsId() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("PUT /api/v2/event2/e1", "{\"id\":\"e1\",\"name\":\"Picnic at noon\"}");
        // A bare activity launches the form, so its shadow holds the intent that start builds.
        Activity group = Robolectric.buildActivity(Activity.class).setup().get();
        // The parsed event has id e1 and an end 3,600,000 ms, one hour, after its start.
        Event event = new Gson().fromJson("{\"id\":\"e1\",\"name\":\"Picnic\",\"startDate\":1700000000000,\"endDate\":1700003600000}", Event.class);
        EventCreationActivity.start(group, Group.create("g1", "Hikers", 0xff3366cc), event);
        EventCreationActivity activity = Robolectric.buildActivity(EventCreationActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        Finger.tap(activity.findViewById(ViewIds.etName));
        ((EditText) activity.findViewById(ViewIds.etName)).setText("Picnic at noon");
        Finger.tap(activity.findViewById(R.id.action_create));
        // The PUT path carries the event id e1, which is what sets an edit apart from a create.
        TestServer.await(() -> !TestServer.requests("PUT /api/v2/event2/e1").isEmpty());
        String body = TestServer.requests("PUT /api/v2/event2/e1").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"name\":\"Picnic at noon\""));
    }

    @Test
    public void serverErrorKeepsFormAndShowsError() throws Exception {
        // A 500 answer makes the send fail.
        EventCreationActivity activity = fillAndCreate(new MockResponse().setResponseCode(500).setBody("{}"));
        TestServer.await(() -> ShownText.shows(activity, activity.getString(R.string.common_something_went_wrong)));
        assertFalse(activity.isFinishing());
        // The typed name survives the failure, so the user can tap create again without retyping
        // it.
        assertEquals("Picnic", ((EditText) activity.findViewById(ViewIds.etName)).getText().toString());
    }
}
