package com.cyvovel.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.component.group.groupEditing.GroupEditingActivity;
import com.cyvovel.component.group.groupInfo.GroupInfoActivity;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.SettingsJobsTest;
import com.cyvovel.ui.component.publicDirectory.PublicDirectoryActivity;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 48-52: my groups, creating, finding and joining groups, members, group settings. */
@RunWith(RobolectricTestRunner.class)
public class GroupsJobsTest {
    static final String PUBLIC_GROUP = "{\"id\":\"g1\",\"name\":\"Hikers\",\"publicUrlId\":\"pub1\",\"isPublicApply\":true,"
            + "\"isPublic\":true,\"membersCount\":3,\"_links\":{\"groupAvatar\":{\"href\":\"/g.png\"},"
            + "\"applyLink\":{\"href\":\"/api/v2/group/public/pub1/apply\"}}}";

    /** Opened as the groups tab's "new group" button opens it (GroupEditingActivity.start). */
    private GroupEditingActivity createGroupNamed(String name) throws Exception {
        GroupEditingActivity activity = Robolectric.buildActivity(GroupEditingActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.etName)).setText(name);
        shadowOf(activity).clickMenuItem(R.id.action_create);
        return activity;
    }

    @Test
    public void job49CreateGroupPostsItAndCloses() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("POST /api/v2/groups/add", "{\"id\":\"g1\",\"name\":\"Hikers\"}");
        GroupEditingActivity activity = createGroupNamed("Hikers");
        TestServer.await(activity::isFinishing);
        String body = TestServer.requests("POST /api/v2/groups/add").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"name\":\"Hikers\"") && body.contains("\"isPublic\":false"));
    }

    @Test
    public void job50ApplyToAPublicGroupFromTheDirectory() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/groups/public/categories", "{\"categories\":[]}");
        TestServer.answer("GET /api/v2/groups/public?offset=", "{\"groups\":[]}");
        TestServer.answer("GET /api/v2/groups/public?offset=0&", "{\"groups\":[" + PUBLIC_GROUP + "]}");
        TestServer.answer("POST /api/v2/group/public/pub1/apply", "{}");
        PublicDirectoryActivity directory = Robolectric.buildActivity(PublicDirectoryActivity.class).setup().get();
        RecyclerView list = directory.findViewById(R.id.lvSearchResults);
        TestServer.await(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(ViewIds.groupWrapper).performClick();
        Intent info = shadowOf(directory).getNextStartedActivity();
        GroupInfoActivity activity = Robolectric.buildActivity(GroupInfoActivity.class, info).setup().get();
        assertEquals("Hikers", activity.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(ViewIds.tvApplied).getVisibility());
        activity.findViewById(ViewIds.apply).performClick();
        TestServer.await(() -> activity.findViewById(ViewIds.tvApplied).getVisibility() == View.VISIBLE);
        assertEquals(1, TestServer.requests("POST /api/v2/group/public/pub1/apply").size());
        assertEquals(activity.getString(R.string.public_search_text_request_sent), ShadowToast.getTextOfLatestToast());
    }

    /** The server refuses the name: the user reads why and stays on the form. */
    @Test
    public void refusedGroupNameShowsTheReason() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("POST /api/v2/groups/add", new MockResponse().setResponseCode(400).setBody("{\"errorCode\":605}"));
        GroupEditingActivity activity = createGroupNamed("Hikers");
        TestServer.await(() -> SettingsJobsTest.shows(activity, activity.getString(R.string.group_creation_error_name_too_long)));
        assertFalse(activity.isFinishing());
    }
}
