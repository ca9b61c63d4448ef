/*
 * Drives the voice-call screens under Robolectric while TestServer answers the app's chat and call
 * requests, then checks which requests reached it and what the screens show. Every test starts the
 * server and logs in first, scripts the answers it needs, and only then builds activities, because
 * the screens ask for data as soon as they are set up. The calling screen binds to CallingService,
 * so each test creates that service and registers its binder with the shadow application before
 * CallingActivity is set up. voiceCallWithBob gathers that setup for the three tests that open the
 * calling screen directly, and closeWindows runs after each test.
 */
package com.cyvovel.component.calling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cyvovel.TestServer;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.call.CallIntentActions;
import com.cyvovel.model.entity.call.CallType;
import com.cyvovel.pro.R;
import com.cyvovel.ui.people.PeopleJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

/** A voice call from the call picker; the call service (Twilio) is the device's side. */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {

    /**
     * Runs after every test, pass or fail, so that windows a test left open are closed through
     * TestServer before the next test builds its own screens.
     */
    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    /**
     * Walks the whole outgoing path: the picker lists contact u2 from the team-members answer, the
     * tap starts CallingActivity with that contact, the calling screen posts to thread th1's call,
     * and the hang-up button deletes it.
     */
    @Test
    public void pickContactStartsCallAndHangUpEndsIt() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/pro/team/members?", "{\"contacts\":[{\"user\":{\"id\":\"u2\",\"name\":\"Bob Stone\",\"_links\":{\"avatar\":{\"href\":\"/a/u2\"}}}}]}");
        TestServer.answer("GET /api/v2/chat/threads?receivers=u2", "{\"threads\":[{\"id\":\"th1\",\"chatType\":\"USERCHAT\",\"participantIds\":\"u2\"}]}");
        TestServer.answer("POST /api/v2/chat/thread/th1/call", "{\"token\":\"room-token\"}");
        TestServer.answer("DELETE /api/v2/chat/thread/th1/call", "{}");
        Application app = RuntimeEnvironment.getApplication();
        // The permissions and the overlay flag are set before the picker is built, so neither the
        // picker nor the calling screen stops to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ShadowSettings.setCanDrawOverlays(true);
        CallCreatingActivity picker = Robolectric.buildActivity(CallCreatingActivity.class,
                new Intent(app, CallCreatingActivity.class).putExtra("callType", "VOICE")).setup().get();
        View contacts = picker.findViewById(R.id.rvContacts);
        // The contact list fills from the asynchronous members answer, so the row is polled for
        // rather than looked up at once.
        TestServer.await(() -> PeopleJobsTest.rowWith(contacts, "Bob Stone") != null);
        PeopleJobsTest.rowWith(contacts, "Bob Stone").performClick();
        Intent call = shadowOf(picker).getNextStartedActivity(); // the picker finishes to MainActivity, then the call
        // Either start order passes: an intent already aimed at CallingActivity is kept, and any
        // other one is dropped in favour of the next started intent.
        call = CallingActivity.class.getName().equals(call.getComponent().getClassName()) ? call : shadowOf(picker).getNextStartedActivity();
        assertEquals("u2", ((Contact) call.getParcelableExtra("user")).userId);

        CallingService service = Robolectric.buildService(CallingService.class).create().get();
        // From here on, binding to CallingService returns this service's binder; it has to be
        // registered before the calling activity is set up, because setup runs the activity's
        // lifecycle, where the binding is made.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CallingService.class), service.onBind(null));
        CallingActivity calling = Robolectric.buildActivity(CallingActivity.class, call).setup().get();
        TestServer.await(() -> !TestServer.requests("POST /api/v2/chat/thread/th1/call").isEmpty());
        // The whole body is compared, so any field sent besides the voice flag would fail this
        // check.
        assertEquals("{\"video\":false}", TestServer.requests("POST /api/v2/chat/thread/th1/call").get(0).getBody().readUtf8());
        calling.findViewById(R.id.fabHangup).performClick();
        // The hang-up is observed only through the DELETE arriving; the test ends as soon as that
        // request is recorded.
        TestServer.await(() -> !TestServer.requests("DELETE /api/v2/chat/thread/th1/call").isEmpty());
    }

    /** Fault: a call declined in another thread ("callDeclined" for th2) ended the call running in th1. */
    @Test
    public void declineInAnotherThreadKeepsTheCall() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/chat/threads?receivers=u2", "{\"threads\":[{\"id\":\"th1\",\"chatType\":\"USERCHAT\",\"participantIds\":\"u2\"}]}");
        TestServer.answer("POST /api/v2/chat/thread/th1/call", "{\"token\":\"room-token\"}");
        Application app = RuntimeEnvironment.getApplication();
        // Passing no thread id makes the screen find the thread itself, through the receivers=u2
        // lookup scripted above, which names th1.
        CallingActivity calling = voiceCallWithBob(CallIntentActions.getOUTGOING_CALL(), null);
        TestServer.await(() -> !TestServer.requests("POST /api/v2/chat/thread/th1/call").isEmpty());

        // The decline names thread th2 and user u3, neither of which belongs to the running call
        // in th1.
        Broadcasts.broadcastCallDeclined("th2", "u3");
        // Broadcasts are delivered on the main looper; idling it runs the receiver before the
        // checks, so a wrong reaction to the decline would already be visible.
        ShadowLooper.idleMainLooper();
        assertNotEquals(app.getString(R.string.calling_action_call_ended),
                ((TextView) calling.findViewById(R.id.tvCallStatus)).getText().toString());
        assertFalse(calling.isFinishing());
    }

    /** Fault: the green answer button of an incoming call ended it (DELETE .../call) instead of answering it. */
    @Test
    public void answeringAnIncomingCallKeepsIt() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The activeCalls answer lists th1 with pickedUpAt 0, which the screen reads before the
        // answer button is used.
        TestServer.answer("GET /api/v2/chat/threads/activeCalls", "{\"activeCalls\":[{\"threadId\":\"th1\",\"pickedUpAt\":0}]}"); // still ringing
        TestServer.answer("POST /api/v2/chat/thread/th1/call", "{\"token\":\"room-token\"}");
        // The DELETE is scripted so that a hang-up, if the screen sent one, would be answered and
        // recorded; the emptiness check below relies on that.
        TestServer.answer("DELETE /api/v2/chat/thread/th1/call", "{}");
        CallingActivity calling = voiceCallWithBob(CallIntentActions.getINCOMING_CALL(), "th1");
        // The answer button is pressed only after the activeCalls request was made, so the screen
        // has learned the call's state first.
        TestServer.await(() -> !TestServer.requests("GET /api/v2/chat/threads/activeCalls").isEmpty());
        calling.findViewById(R.id.midFab).performClick();
        TestServer.await(() -> !TestServer.requests("POST /api/v2/chat/thread/th1/call").isEmpty());
        // Answering posts to the same call endpoint as an outgoing call, with the voice body.
        assertEquals("{\"video\":false}", TestServer.requests("POST /api/v2/chat/thread/th1/call").get(0).getBody().readUtf8());
        assertTrue(TestServer.requests("DELETE /api/v2/chat/thread/th1/call").isEmpty());
        assertFalse(calling.isFinishing());
    }

    /** Fault: refusing the camera after the video answer button released the call instead of answering it by voice. */
    @Test
    public void videoAnswerWithoutCameraAnswersByVoice() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/chat/threads/activeCalls", "{\"activeCalls\":[{\"threadId\":\"th1\",\"pickedUpAt\":0}]}");
        TestServer.answer("POST /api/v2/chat/thread/th1/call", "{\"token\":\"room-token\"}");
        CallingActivity calling = voiceCallWithBob(CallIntentActions.getINCOMING_CALL(), "th1");
        // The helper granted CAMERA; denying it now leaves the screen built with the camera
        // allowed but finding it refused once the video answer is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        calling.findViewById(R.id.rightFab).performClick();
        // Robolectric shows no permission dialog, so the test hands the screen the refusal itself,
        // as the system would report it, with request code 0.
        calling.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        TestServer.await(() -> !TestServer.requests("POST /api/v2/chat/thread/th1/call").isEmpty());
        // Answering without a camera must still post the call, with the voice body.
        assertEquals("{\"video\":false}", TestServer.requests("POST /api/v2/chat/thread/th1/call").get(0).getBody().readUtf8());
    }

    /** Opens the calling screen for a voice call with Bob (u2), bound to its service, on a device that may ring. */
    private static CallingActivity voiceCallWithBob(String action, String threadId) {
        // Builds contact u2 by hand, starts the screen through CallingActivity.Companion.start as
        // the app does, and returns the activity set up from the intent that start left on the
        // application.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ShadowSettings.setCanDrawOverlays(true);
        // A default ringtone URI is set so that an incoming call has a ringtone to play.
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, Uri.parse("content://media/internal/audio/media/1"));
        // ShadowMediaPlayer rejects data sources it holds no MediaInfo for; giving every source an
        // empty MediaInfo lets the ringtone be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the device's ringtone
        Contact bob = new Contact();
        bob.userId = "u2";
        bob.name = "Bob Stone";
        bob.avatarUrl = "/a/u2";
        // Start is called on the application, so the intent is read back from the application's
        // shadow below, not from an activity's.
        CallingActivity.Companion.start(app, action, bob, CallType.VOICE, threadId);
        CallingService service = Robolectric.buildService(CallingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CallingService.class), service.onBind(null));
        // getNextStartedActivity consumes the intent, so each use of the helper sees only the
        // start it made itself.
        return Robolectric.buildActivity(CallingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
