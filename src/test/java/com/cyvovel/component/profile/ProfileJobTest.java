package com.cyvovel.component.profile;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovel.TestServer;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.pro.R;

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
}
