package com.cyvovel.component.feedback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cyvovel.TestServer;
import com.cyvovel.model.entity.EmailAddress;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 60: a user with a validated email sends feedback from the form; the app posts it and thanks. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    @Test
    public void sendsFeedbackAndThanks() throws Exception {
        TestServer.start();
        TestServer.logIn();
        EmailAddress email = new EmailAddress();
        email.email = "ann@mail.example";
        email.validated = true;
        UserInfoCache.getUserInfo().emailAddresses.add(email);
        TestServer.answer("POST /api/v2/feedback", "{}");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.textField)).setText("Great app");
        shadowOf(activity).clickMenuItem(R.id.action_create);
        TestServer.await(() -> !TestServer.requests("POST /api/v2/feedback").isEmpty());
        String body = TestServer.requests("POST /api/v2/feedback").get(0).getBody().readUtf8();
        assertTrue(body, body.startsWith("{\"topic\":\"Feedback\",\"text\":\"Great app\\n\\n"));
        TestServer.await(() -> activity.findViewById(R.id.thanksView).isShown());
        assertFalse(activity.findViewById(R.id.textField).isShown());
    }
}
