package com.cyvovel.component.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovel.TestServer;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.PostActionsTest;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 41: profile view/edit. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Test
    public void anotherUsersProfileShowsTheirName() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/mycontacts/user/u2", "{\"id\":\"u2\",\"name\":\"Bob Stone\",\"isContact\":true,"
                + "\"_links\":{\"avatar\":{\"href\":\"/a/u2\"},\"cover\":{\"href\":\"/c/u2\"}}}");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.createIntentForUser(
                RuntimeEnvironment.getApplication(), ContactsGroup.getInstance(), "Bob Stone", "u2")).setup().get();
        TestServer.await(() -> !TestServer.requests("GET /api/v2/mycontacts/user/u2").isEmpty());
        UserProfileView header = profile.getProfileView$cyvovel_pro();
        // The loaded contact gets the header's action buttons (chat at least).
        TestServer.await(() -> ((ViewGroup) header.findViewById(R.id.actionsView)).getChildCount() > 0);
        assertEquals("Bob Stone", ((TextView) header.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(profile.getString(R.string.user_profile_label_title) + " - Bob Stone", profile.getTitle().toString());
    }

    @Test
    public void ownStatusIsEditedAndSavedToThePublicProfile() throws Exception {
        TestServer.start();
        TestServer.answer("PUT /api/v2/profile/public", "{}");
        ProfileActivity profile = saveOwnStatus("Jazz and blues");
        JSONObject sent = new JSONObject(TestServer.requests("PUT /api/v2/profile/public").get(0).getBody().readUtf8());
        assertEquals("Jazz and blues", sent.getJSONObject("status").getString("listening"));
        String listening = profile.getString(R.string.contacts_label_listening_to) + " Jazz and blues";
        TestServer.await(() -> PostActionsTest.texts(profile.getProfileView$cyvovel_pro()).contains(listening));
    }

    @Test
    public void refusedSaveIsReported() throws Exception {
        TestServer.start();
        TestServer.answer("PUT /api/v2/profile/public", new MockResponse().setResponseCode(500).setBody("{}"));
        ProfileActivity profile = saveOwnStatus("Jazz and blues");
        String error = profile.getString(R.string.common_something_went_wrong);
        TestServer.await(() -> PostActionsTest.texts(profile.getWindow().getDecorView()).contains(error));
    }

    /** The signed-in user's profile shows "listening to Jazz"; the user edits it to the given text and saves. */
    private static ProfileActivity saveOwnStatus(String listening) throws Exception {
        TestServer.logIn();
        TestServer.answer("GET /api/v2/mycontacts/user/u1", "{\"id\":\"u1\",\"name\":\"Ann Lee\","
                + "\"profile\":{\"status\":{\"listening\":\"Jazz\"}},\"_links\":{\"avatar\":{\"href\":\"/a/u1\"},\"cover\":{\"href\":\"/c/u1\"}}}");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.createIntentForUser(
                RuntimeEnvironment.getApplication(), ContactsGroup.getInstance(), "Ann Lee", "u1")).setup().get();
        View status = profile.getProfileView$cyvovel_pro().findViewById(R.id.statusView);
        // The header, in the profile's feed fragment, shows the status with its emoji.
        String shown = profile.getString(R.string.contacts_label_listening_to) + " Jazz";
        TestServer.await(() -> PostActionsTest.texts(status).contains(shown));
        shadowOf(profile).clickMenuItem(R.id.action_edit);
        ((TextView) PostActionsTest.find(status, "Jazz")).setText(listening);
        shadowOf(profile).clickMenuItem(R.id.action_save);
        TestServer.await(() -> !TestServer.requests("PUT /api/v2/profile/public").isEmpty());
        return profile;
    }
}
