/*
 * Opens the feedback form for a logged-in user whose cached info holds a validated email, types
 * text, and checks what sending posts and what the form shows afterwards. open adds the email
 * before FeedbackActivity is built and fills the text field; each test scripts the POST answer
 * itself before sending.
 */
package com.cyvovel.component.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.TestServer;
import com.cyvovel.model.entity.EmailAddress;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user with a validated email sends feedback from the form; the app posts it and thanks. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    /** The form of a user with a validated email, the feedback typed in. */
    private static FeedbackActivity open() throws Exception {
        TestServer.start();
        TestServer.logIn();
        EmailAddress email = new EmailAddress();
        email.email = "ann@mail.example";
        email.validated = true;
        // Added to the cached user before the activity is built, so the form sees the address when
        // it starts.
        UserInfoCache.getUserInfo().emailAddresses.add(email);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.textField)).setText("Great app");
        return activity;
    }

    @Test
    public void sendsFeedbackAndThanks() throws Exception {
        FeedbackActivity activity = open();
        TestServer.answer("POST /api/v2/feedback", "{}");
        // Sent through the activity's menu item here; the other test taps the action view with
        // Finger instead.
        shadowOf(activity).clickMenuItem(R.id.action_create);
        TestServer.await(() -> !TestServer.requests("POST /api/v2/feedback").isEmpty());
        String body = TestServer.requests("POST /api/v2/feedback").get(0).getBody().readUtf8();
        // In the JSON the text is the typed words followed by two escaped newlines and then more;
        // only that start is fixed by the check.
        assertTrue(body, body.startsWith("{\"topic\":\"Feedback\",\"text\":\"Great app\\n\\n"));
        TestServer.await(() -> activity.findViewById(R.id.thanksView).isShown());
        // Once thanks are shown the text field is hidden.
        assertFalse(activity.findViewById(R.id.textField).isShown());
    }

    /** The server refuses the first feedback: the error shows, and Send can be tapped again and reaches the server. */
    @Test
    public void afterARefusalSendCanBeTappedAgain() throws Exception {
        FeedbackActivity activity = open();
        TestServer.answer("POST /api/v2/feedback", new MockResponse().setResponseCode(500).setBody("{}"));
        Finger.tap(activity.findViewById(R.id.action_create));
        // The snackbar's text view does not exist until the error shows, so it is null-checked
        // before its text is read.
        TestServer.await(() -> activity.findViewById(R.id.snackbar_text) != null && ((TextView) activity.findViewById(R.id.snackbar_text))
                .getText().toString().equals(activity.getString(R.string.feedback_error_feedback_was_not_sent)));
        // Scripted again, now with success, before the second tap, so the retry reaches a server
        // that accepts it.
        TestServer.answer("POST /api/v2/feedback", "{}");
        Finger.tap(activity.findViewById(R.id.action_create));
        TestServer.await(() -> activity.findViewById(R.id.thanksView).isShown());
        // Two requests, the refused one and the retry, prove Send still worked after the error.
        assertEquals(2, TestServer.requests("POST /api/v2/feedback").size());
    }
}
