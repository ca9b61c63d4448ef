/*
 * Drives the group screens under Robolectric while TestServer answers by scripted method and path,
 * then checks the requests sent and the views shown. Each test starts the server and logs in
 * before scripting answers and building screens; closeWindows runs after each. JSON fixtures
 * describe a public group, the user's groups and one group alert, and ownedGroup builds group g1
 * with the owner role that most settings tests pass in the "group" extra. Helpers reach a screen
 * the way the app does: they build the previous screen, take the next intent it started from its
 * shadow, and build the following screen from it; results between such screens are handed back
 * with receiveResult. clickText, tapRow and find look views up by their shown text.
 */
package com.cyvovel.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.component.group.groupEditing.GroupEditingActivity;
import com.cyvovel.component.group.groupInfo.GroupInfoActivity;
import com.cyvovel.component.postCreation.PostCreationActivity;
import com.cyvovel.component.wrappers.view.GroupAlertsActivity;
import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.group.NetworkGroup;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.FeedActivity;
import com.cyvovel.ui.activity.GroupActivity;
import com.cyvovel.ui.activity.GroupAlertsPreferencesActivity;
import com.cyvovel.ui.activity.GroupApplicationsActivity;
import com.cyvovel.ui.activity.GroupEventInfoActivity;
import com.cyvovel.ui.activity.GroupEventNotificationPreferencesActivity;
import com.cyvovel.ui.activity.GroupEventSettingsActivity;
import com.cyvovel.ui.activity.GroupInvitationActivity;
import com.cyvovel.ui.activity.GroupMembersActivity;
import com.cyvovel.ui.activity.GroupQuestionSettingsActivity;
import com.cyvovel.ui.activity.HowMembersJoinSettingsActivity;
import com.cyvovel.ui.activity.MainActivity;
import com.cyvovel.ui.activity.MemberApplyQuestionActivity;
import com.cyvovel.ui.activity.MyPermissionsActivity;
import com.cyvovel.ui.activity.PostActionsTest;
import com.cyvovel.ui.activity.SettingsJobsTest;
import com.cyvovel.ui.activity.TransferOwnershipActivity;
import com.cyvovel.ui.component.NoInternetDialogFragment;
import com.cyvovel.ui.component.fabMenu.FabMenu;
import com.cyvovel.ui.component.publicDirectory.PublicDirectoryActivity;
import com.cyvovel.ui.fragment.AdminsFragment;

import com.google.gson.Gson;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My groups, creating, finding and joining groups, members, group settings; from a group's info screen also
 * its notification and alert preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsJobsTest {
    /**
     * A public group g1 with public id pub1, public apply on, 3 members and an apply link; tests
     * swap the exact text "\"isPublicApply\":true" for false, so that spelling must stay as it is.
     */
    static final String PUBLIC_GROUP = "{\"id\":\"g1\",\"name\":\"Hikers\",\"publicUrlId\":\"pub1\",\"isPublicApply\":true,"
            + "\"isPublic\":true,\"membersCount\":3,\"_links\":{\"groupAvatar\":{\"href\":\"/g.png\"},"
            + "\"applyLink\":{\"href\":\"/api/v2/group/public/pub1/apply\"}}}";

    /**
     * The frontpage answer: one confirmed group g1 with 2 new posts, and an empty invitations
     * list.
     */
    static final String MY_GROUPS = "{\"confirmed\":{\"communities\":[{\"type\":\"group\",\"community\":{\"id\":\"g1\","
            + "\"name\":\"Hikers\",\"_links\":{\"groupAvatar\":{\"href\":\"/g.png\"}}},\"data\":{\"newPosts\":2,\"lastVisit\":1}}]},"
            + "\"invitations\":{\"invitations\":[]}}";

    /** MainActivity with its groups tab tapped; the list loads with the group alerts (GET v2/communities/wrappers). */
    private MainActivity openGroupsTab(String wrappers) {
        // The wrappers answer is scripted before MainActivity is built, because opening the groups
        // tab requests the alerts.
        TestServer.answer("GET /api/v2/communities/wrappers", wrappers);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup switcher = main.findViewById(ViewIds.fragmentSwitcherView);
        // The switcher's children follow the Section order, so the child at COMMUNITIES' ordinal
        // is the groups tab button.
        switcher.getChildAt(MainActivity.Section.COMMUNITIES.ordinal()).performClick();
        return main;
    }

    @Test
    public void groupsTabListsMyGroupsAndOpensOne() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/communities/frontpage", MY_GROUPS);
        TestServer.answer("GET /api/v2/group/g1", "{\"id\":\"g1\",\"name\":\"Hikers\",\"isConfirmed\":true,\"_links\":{}}");
        MainActivity main = openGroupsTab("{\"wrappers\":[]}");
        TestServer.await(() -> SettingsJobsTest.shows(main, "Hikers"));
        clickText(main.getWindow().getDecorView(), "Hikers");
        // The group screen starts only after the app has handled the click, so the test waits for
        // an intent before reading it.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(GroupActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A group with new posts heads the tab as an alert; tapping it opens the alerts screen on that group. */
    @Test
    public void groupAlertOpensTheAlertsScreen() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/communities/frontpage", MY_GROUPS);
        // The groups lookup turns the alert's id g1 into a named group for the alert row.
        TestServer.answer("GET /api/v2/groups?ids=g1", "{\"confirmedGroups\":[{\"id\":\"g1\",\"name\":\"Hikers\",\"_links\":{}}]}");
        MainActivity main = openGroupsTab(ALERT);
        Intent intent = tapGroupAlert(main).intent;
        assertEquals(GroupAlertsActivity.class.getName(), intent.getComponent().getClassName());
        PostActionsTest.sameStore(); // the feed loader stores the answered post in this test's App
        // Scripted after the tap and before the alerts screen is built, since the screen requests
        // its feed when set up.
        TestServer.answer("GET /api/v3/group/g1/wrapperfeed", "{\"feed\":[{\"id\":\"p1\",\"postItemId\":\"p1\","
                + "\"text\":\"Trail is open\",\"createdAt\":1700000000,\"userId\":\"u1\",\"groupId\":\"g1\"}],"
                + "\"users\":[{\"id\":\"u1\",\"name\":\"Ann Lee\",\"_links\":{\"avatar\":{\"href\":\"/a\"}}}]}");
        GroupAlertsActivity alerts = Robolectric.buildActivity(GroupAlertsActivity.class, intent).setup().get();
        TestServer.await(() -> SettingsJobsTest.shows(alerts, "Hikers") && SettingsJobsTest.shows(alerts, "Trail is open"));
        // The alerts screen asks for the group's feed once, with a limit of 3.
        assertEquals(1, TestServer.requests("GET /api/v3/group/g1/wrapperfeed?limit=3").size());
    }

    /**
     * One alert for group g1, with 3 posts and a last activity of 5000.
     */
    static final String ALERT = "{\"wrappers\":[{\"type\":\"group\",\"id\":\"g1\",\"postsCount\":3,\"lastActivity\":5000}]}";

    /** The groups tab's one alert (ALERT) tapped: the alerts screen starts for a result. */
    private static ShadowActivity.IntentForResult tapGroupAlert(MainActivity main) throws Exception {
        // Polls until the alert list is shown and holds exactly one row, the one ALERT describes,
        // then taps that row's click area.
        TestServer.await(() -> main.findViewById(ViewIds.rvGroupAlerts).isShown() && alerts(main).getChildCount() == 1);
        alerts(main).getChildAt(0).findViewById(ViewIds.clickContainer).performClick();
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Taken as an IntentForResult so that callers keep the intent and can later hand the
        // alerts screen's result back to MainActivity.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /**
     * The groups tab's alert list, read afresh on each call so that polling sees its current
     * children.
     */
    private static ViewGroup alerts(MainActivity main) {
        return main.findViewById(ViewIds.rvGroupAlerts);
    }

    /** The user closes the alerts screen with its dismiss button: the app tells the server, and the alert leaves the tab. */
    @Test
    public void dismissedAlertIsSent() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/communities/frontpage", MY_GROUPS);
        TestServer.answer("GET /api/v2/groups?ids=g1", "{\"confirmedGroups\":[{\"id\":\"g1\",\"name\":\"Hikers\",\"_links\":{}}]}");
        TestServer.answer("GET /api/v3/group/g1/wrapperfeed", "{\"feed\":[],\"users\":[]}");
        TestServer.answer("POST /api/v2/communities/wrappers/dismiss", "{}");
        MainActivity main = openGroupsTab(ALERT);
        ShadowActivity.IntentForResult start = tapGroupAlert(main);
        // Built from the intent the tap started, so the screen gets the same extras as in the app.
        GroupAlertsActivity screen = Robolectric.buildActivity(GroupAlertsActivity.class, start.intent).setup().get();
        TestServer.await(() -> SettingsJobsTest.shows(screen, "Hikers"));
        Finger.tap(screen.findViewById(ViewIds.icDismiss));
        // Separately built activities do not pass results on their own, so the alerts screen's
        // result code and intent are handed to MainActivity by hand; the tab reacts to that
        // result.
        shadowOf(main).receiveResult(start.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Both must happen: the row leaves the list and exactly one dismiss request is sent.
        TestServer.await(() -> alerts(main).getChildCount() == 0 && TestServer.requests("POST /api/v2/communities/wrappers/dismiss").size() == 1);
        String body = TestServer.requests("POST /api/v2/communities/wrappers/dismiss").get(0).getBody().readUtf8();
        // The body names the dismissed group by its id.
        assertTrue(body, body.contains("\"groupIds\":[\"g1\"]"));
    }

    /** Two alerts: the arrow moves the screen to the other group, whose name heads it; dismiss then sends both. */
    @Test
    public void secondAlertIsShownAndBothDismissed() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/communities/frontpage", MY_GROUPS);
        // Keyed without the ids, so one answer serves the lookup of both g7 and g8; the feed key
        // below likewise covers both groups' feeds.
        TestServer.answer("GET /api/v2/groups?ids=", "{\"confirmedGroups\":[{\"id\":\"g7\",\"name\":\"Choir\",\"_links\":{}},"
                + "{\"id\":\"g8\",\"name\":\"Chess Club\",\"_links\":{}}]}");
        TestServer.answer("GET /api/v3/group/", "{\"feed\":[],\"users\":[]}");
        TestServer.answer("POST /api/v2/communities/wrappers/dismiss", "{}");
        // Two alerts, g7 with lastActivity 5000 and g8 with 4000; the first row is g7, named
        // Choir, as the check below shows.
        MainActivity main = openGroupsTab("{\"wrappers\":[{\"type\":\"group\",\"id\":\"g7\",\"postsCount\":3,\"lastActivity\":5000},"
                + "{\"type\":\"group\",\"id\":\"g8\",\"postsCount\":2,\"lastActivity\":4000}]}");
        TestServer.await(() -> alerts(main).getChildCount() == 2);
        alerts(main).getChildAt(0).findViewById(ViewIds.clickContainer).performClick();
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
        GroupAlertsActivity screen = Robolectric.buildActivity(GroupAlertsActivity.class, start.intent).setup().get();
        TextView name = screen.findViewById(ViewIds.tvGroupName);
        // The name view stays empty until the group lookup has been answered, so a non-empty name
        // means the screen has its groups.
        TestServer.await(() -> name.length() > 0);
        assertEquals("Choir", name.getText().toString());
        // The arrow switches groups at once, with no request, so the name is checked without
        // waiting.
        Finger.tap(screen.findViewById(ViewIds.icArrowRight));
        assertEquals("Chess Club", name.getText().toString());
        Finger.tap(screen.findViewById(ViewIds.icDismiss));
        shadowOf(main).receiveResult(start.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestServer.await(() -> TestServer.requests("POST /api/v2/communities/wrappers/dismiss").size() == 1);
        String body = TestServer.requests("POST /api/v2/communities/wrappers/dismiss").get(0).getBody().readUtf8();
        // After moving on, one dismiss request carries both group ids, g7 and g8.
        assertTrue(body, body.contains("g7") && body.contains("g8"));
    }

    /** A long press on the alert offers to turn the group's alerts off: they are muted and the alert leaves the tab. */
    @Test
    public void groupAlertsTurnedOffFromTheTab() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/communities/frontpage", MY_GROUPS);
        TestServer.answer("GET /api/v2/groups?ids=g1", "{\"confirmedGroups\":[{\"id\":\"g1\",\"name\":\"Hikers\",\"_links\":{}}]}");
        TestServer.answer("PUT /api/v2/myworld/wrappers/mute/g1", "{}");
        MainActivity main = openGroupsTab(ALERT);
        TestServer.await(() -> alerts(main).getChildCount() == 1);
        // A long press on the row's click area opens the dialog whose first item mutes the group.
        alerts(main).getChildAt(0).findViewById(ViewIds.clickContainer).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // "Turn off alerts"
        // The row must leave the list and the mute must be sent once for g1.
        TestServer.await(() -> alerts(main).getChildCount() == 0 && TestServer.requests("PUT /api/v2/myworld/wrappers/mute/g1").size() == 1);
    }

    /** "Dismiss all" above the alerts: the server is told all were seen, and the alerts go. */
    @Test
    public void allAlertsDismissed() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/communities/frontpage", MY_GROUPS);
        TestServer.answer("GET /api/v2/groups?ids=g1", "{\"confirmedGroups\":[{\"id\":\"g1\",\"name\":\"Hikers\",\"_links\":{}}]}");
        TestServer.answer("POST /api/v2/communities/wrappers/dismiss", "{}");
        MainActivity main = openGroupsTab(ALERT);
        TestServer.await(() -> alerts(main).getChildCount() == 1);
        // The dismiss-all button is found by its text anywhere in the window.
        clickText(main.getWindow().getDecorView(), main.getString(R.string.wrapper_button_dismiss_all));
        // After dismiss-all the whole alert list is hidden, not just emptied.
        TestServer.await(() -> !alerts(main).isShown() && TestServer.requests("POST /api/v2/communities/wrappers/dismiss").size() == 1);
        String body = TestServer.requests("POST /api/v2/communities/wrappers/dismiss").get(0).getBody().readUtf8();
        // The body marks all alerts as seen, rather than listing group ids.
        assertTrue(body, body.contains("\"all\":true"));
    }

    /** The groups fail to load: the user taps retry and then sees them. */
    @Test
    public void failedGroupsLoadIsRetried() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // A 500 on the frontpage request makes the groups load fail.
        TestServer.answer("GET /api/v2/communities/frontpage", new MockResponse().setResponseCode(500).setBody("{}"));
        MainActivity main = openGroupsTab("{\"wrappers\":[]}");
        String retry = main.getString(R.string.common_try_again);
        TestServer.await(() -> SettingsJobsTest.shows(main, retry));
        // The view two levels above the groups list is the tab's own layout, so the progress view
        // checked is the one inside this tab.
        View tab = (View) main.findViewById(ViewIds.rvGroups).getParent().getParent();
        // The spinner must be gone once the retry text is offered.
        assertFalse(tab.findViewById(ViewIds.progressView).isShown());
        // Scripted with the real groups before retry is tapped, so the retry's request succeeds.
        TestServer.answer("GET /api/v2/communities/frontpage", MY_GROUPS);
        clickText(main.getWindow().getDecorView(), retry);
        TestServer.await(() -> SettingsJobsTest.shows(main, "Hikers"));
    }

    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    /** Opened as the groups tab's "new group" button opens it (GroupEditingActivity.start). */
    private GroupEditingActivity createGroupNamed(String name) throws Exception {
        // Built without extras, so the form opens for a new group rather than for an existing one.
        GroupEditingActivity activity = Robolectric.buildActivity(GroupEditingActivity.class).setup().get();
        Finger.tap(activity.findViewById(ViewIds.etName));
        ((EditText) activity.findViewById(ViewIds.etName)).setText(name);
        Finger.tap(activity.findViewById(R.id.action_create));
        return activity;
    }

    @Test
    public void createGroupPostsItAndCloses() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("POST /api/v2/groups/add", "{\"id\":\"g1\",\"name\":\"Hikers\"}");
        GroupEditingActivity activity = createGroupNamed("Hikers");
        TestServer.await(activity::isFinishing);
        String body = TestServer.requests("POST /api/v2/groups/add").get(0).getBody().readUtf8();
        // A new group is sent with the typed name and as not public.
        assertTrue(body, body.contains("\"name\":\"Hikers\"") && body.contains("\"isPublic\":false"));
    }

    /** Group settings, "Name, description and photo": the owner renames the group, which is saved with its own picture. */
    @Test
    public void renamedGroupKeepsItsPicture() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The editor loads the avatars to offer; the check at the end makes sure the first of
        // them, av1, is not sent in place of the group's own picture.
        TestServer.answer("GET /api/v2/group/avatars", "{\"avatars\":[\"/img/av1.png\",\"/img/av2.png\"]}");
        TestServer.answer("PUT /api/v2/group/g1", "{\"id\":\"g1\",\"name\":\"Walkers\",\"_links\":{\"groupAvatar\":{\"href\":\"/g.png\"}}}");
        // GroupEventSettingsActivity is opened with the owned group, and the editor is then built
        // from the intent its row started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupEventSettingsActivity.class).putExtra("group", ownedGroup());
        GroupEventSettingsActivity settings = Robolectric.buildActivity(GroupEventSettingsActivity.class, intent).setup().get();
        clickText(settings.getWindow().getDecorView(), settings.getString(R.string.group_settings_button_name_description_and_photo));
        GroupEditingActivity editor = Robolectric.buildActivity(GroupEditingActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The pick-image button shows once the editor is ready, so the name is typed only after
        // that.
        TestServer.await(() -> editor.findViewById(ViewIds.fabPickImage).isShown());
        Finger.tap(editor.findViewById(ViewIds.etName));
        ((EditText) editor.findViewById(ViewIds.etName)).setText("Walkers");
        Finger.tap(editor.findViewById(R.id.action_create));
        TestServer.await(editor::isFinishing);
        String body = TestServer.requests("PUT /api/v2/group/g1").get(0).getBody().readUtf8();
        // The saved group carries the new name and its own picture g.png, and none of the offered
        // avatars.
        assertTrue(body, body.contains("\"name\":\"Walkers\"") && body.contains("g.png") && !body.contains("av1"));
    }

    @Test
    public void applyToAPublicGroupFromTheDirectory() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/groups/public/categories", "{\"categories\":[]}");
        TestServer.answer("GET /api/v2/groups/public?offset=", "{\"groups\":[]}");
        // The first page, offset 0, holds the public group; other pages requested get the empty
        // list scripted just above.
        TestServer.answer("GET /api/v2/groups/public?offset=0&", "{\"groups\":[" + PUBLIC_GROUP + "]}");
        TestServer.answer("POST /api/v2/group/public/pub1/apply", "{}");
        PublicDirectoryActivity directory = Robolectric.buildActivity(PublicDirectoryActivity.class).setup().get();
        RecyclerView list = directory.findViewById(R.id.lvSearchResults);
        TestServer.await(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 0);
        // The first row's group area opens the group's info screen from the directory.
        list.getChildAt(0).findViewById(ViewIds.groupWrapper).performClick();
        Intent info = shadowOf(directory).getNextStartedActivity();
        GroupInfoActivity activity = Robolectric.buildActivity(GroupInfoActivity.class, info).setup().get();
        assertEquals("Hikers", activity.getTitle().toString());
        // The applied note is hidden before the tap and shown after it, along with one apply
        // request and the request-sent toast.
        assertEquals(View.GONE, activity.findViewById(ViewIds.tvApplied).getVisibility());
        activity.findViewById(ViewIds.apply).performClick();
        TestServer.await(() -> activity.findViewById(ViewIds.tvApplied).getVisibility() == View.VISIBLE);
        assertEquals(1, TestServer.requests("POST /api/v2/group/public/pub1/apply").size());
        assertEquals(activity.getString(R.string.public_search_text_request_sent), ShadowToast.getTextOfLatestToast());
    }

    /** Fault: offline, the directory's retry left its spinner over empty lists and asked the server nothing. */
    @Test
    public void directoryRetryAfterNoNetworkLoadsTheGroups() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/groups/public/categories", "{\"categories\":[]}");
        TestServer.answer("GET /api/v2/groups/public?offset=", "{\"groups\":[]}");
        // The first page's request is cut off after it is sent, so the app treats the server as
        // unreachable and shows NoInternetDialogFragment.
        TestServer.answer("GET /api/v2/groups/public?offset=0&", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        PublicDirectoryActivity directory = Robolectric.buildActivity(PublicDirectoryActivity.class).setup().get();
        // The dialog is found under the empty tag.
        TestServer.await(() -> directory.getSupportFragmentManager().findFragmentByTag("") instanceof NoInternetDialogFragment);
        // Scripted with the group before retry is tapped, so the retry's request returns a full
        // list.
        TestServer.answer("GET /api/v2/groups/public?offset=0&", "{\"groups\":[" + PUBLIC_GROUP + "]}");
        Finger.tap(directory.getSupportFragmentManager().findFragmentByTag("").getView().findViewById(R.id.btnRetry));
        RecyclerView list = directory.findViewById(R.id.lvSearchResults);
        TestServer.await(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 0);
        // After a successful retry the progress view must be gone.
        assertEquals(View.GONE, directory.findViewById(R.id.progressView).getVisibility());
    }

    /** Fault: a failed join (null from its callable) told the user nothing. The info screen as the directory opens it. */
    @Test
    public void failedJoinIsTold() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // A 500 on the apply request makes the join fail.
        TestServer.answer("POST /api/v2/group/public/pub1/apply", new MockResponse().setResponseCode(500).setBody("{}"));
        // The group is parsed with public apply off, which makes the info screen show the action
        // button instead of apply; process runs on each parsed group here before it is put into an
        // intent.
        GroupSearchData group = new Gson().fromJson(PUBLIC_GROUP.replace("\"isPublicApply\":true", "\"isPublicApply\":false"), GroupSearchData.class);
        group.process();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("group", group).putExtra("questionsMode", false);
        GroupInfoActivity activity = Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get();
        Finger.tap(activity.findViewById(ViewIds.action));
        String wrong = activity.getString(R.string.common_something_went_wrong);
        // The failed join must be reported through a toast with the generic error text.
        TestServer.await(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fault: the info screen of a group not joined showed Join twice (the form's button too) and its count as a bare "3". */
    @Test
    public void notJoinedGroupsInfoShowsOneJoinAndItsMembers() throws Exception {
        TestServer.start();
        TestServer.logIn();
        GroupSearchData group = new Gson().fromJson(PUBLIC_GROUP.replace("\"isPublicApply\":true", "\"isPublicApply\":false"), GroupSearchData.class);
        group.process();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("group", group).putExtra("questionsMode", false);
        GroupInfoActivity activity = Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get();
        // Of the two join buttons only the action button is shown.
        assertTrue(activity.findViewById(ViewIds.action).isShown());
        assertFalse(activity.findViewById(ViewIds.apply).isShown());
        // The member count of 3 from PUBLIC_GROUP is shown with its word, as "3 members".
        assertTrue(SettingsJobsTest.shows(activity, "3 members"));
    }

    /** A group's join link reaches the app (the launcher screen takes it) and opens the group's info. */
    @Test
    public void joinLinkOpensTheGroupsInfo() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // A view intent for a join link whose last segment is pub1; the check below proves the
        // manifest routes a browsable form of it to SplashActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://app.example/join/pub1"));
        assertEquals(com.cyvovel.ui.activity.SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(link).addCategory(Intent.CATEGORY_BROWSABLE), 0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(com.cyvovel.ui.activity.SplashActivity.class, link).setup().get();
        // The splash screen forwards the link to MainActivity; building MainActivity from that
        // intent makes it start the info screen with the link's id, pub1, as groupId.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("pub1", info.getStringExtra("groupId"));
    }

    /** Fault: a link to a group the user isn't in (not stored, the server refuses it) said "Something went wrong". */
    @Test
    public void linkToAGroupNotJoinedOpensItsInfo() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The group g77 is answered only through the public lookup by id, not as one of the user's
        // groups.
        TestServer.answer("GET /api/v2/group/publicById/g77", "{\"id\":\"g77\",\"name\":\"Chess Club\",\"publicUrlId\":\"chess\","
                + "\"isPublic\":true,\"membersCount\":9,\"_links\":{\"groupAvatar\":{\"href\":\"/c.png\"}}}");
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://app.example/group/g77"));
        Activity splash = Robolectric.buildActivity(com.cyvovel.ui.activity.SplashActivity.class, link).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The info screen starts only after the app has handled the link, so the test waits for
        // the intent.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), info.getComponent().getClassName());
        GroupInfoActivity screen = Robolectric.buildActivity(GroupInfoActivity.class, info).setup().get();
        TestServer.await(() -> SettingsJobsTest.shows(screen, "Chess Club"));
    }

    /** Fault: an invitation link without its confirmation id crashed the app; the main screen stays. */
    @Test
    public void invitationLinkWithoutConfirmationIdKeepsTheMainScreen() throws Exception {
        TestServer.start();
        TestServer.logIn();
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://app.example/invitation"));
        Activity splash = Robolectric.buildActivity(com.cyvovel.ui.activity.SplashActivity.class, link).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertFalse(main.isFinishing());
        // No screen is started from the link, and MainActivity stays open.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Group g1 as the server sends it, owned by the signed-in user. */
    public static Group ownedGroup() {
        // The owner role with MODIFY, POST, COMMENT and INVITE permissions; process runs on the
        // parsed group before toGroup turns it into the Group that screens take as their "group"
        // extra.
        NetworkGroup group = new Gson().fromJson("{\"id\":\"g1\",\"name\":\"Hikers\",\"role\":\"owner\",\"isConfirmed\":true,"
                + "\"permissions\":[\"MODIFY\",\"POST\",\"COMMENT\",\"INVITE\"],\"_links\":{\"groupAvatar\":{\"href\":\"/g.png\"}}}",
                NetworkGroup.class);
        group.process();
        return group.toGroup();
    }

    /** The group screen's write menu, its Text item: the post written there is sent to the group. */
    @Test
    public void postWrittenFromTheGroupsMenuIsSentToTheGroup() throws Exception {
        TestServer.start();
        PostActionsTest.sameStore();
        TestServer.logIn();
        // An empty feed, so the group screen loads without posts.
        TestServer.answer("GET /api/v3/group/g1/postsfeed", "{\"feed\":[]}");
        TestServer.answer("POST /api/v3/group/g1/post", "{\"post\":{\"postItemId\":\"p1\",\"text\":\"Trail is open\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("group", ownedGroup());
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        FabMenu menu = group.findViewById(ViewIds.fabMenu);
        // Tapping the floating button opens the menu; its first label must read as the Text item.
        Finger.tap(menu.getFab());
        TextView text = menu.getLabelViews().get(0).findViewById(ViewIds.tvLabel);
        assertEquals(group.getString(R.string.feed_menu_text), text.getText().toString());
        Finger.tap(text);
        // The post form is built from the intent the Text item started, so it is bound to group
        // g1.
        PostCreationActivity post = Robolectric.buildActivity(PostCreationActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        ((EditText) post.findViewById(R.id.textField)).setText("Trail is open");
        shadowOf(post).clickMenuItem(R.id.action_create);
        TestServer.await(() -> !TestServer.requests("POST /api/v3/group/g1/post").isEmpty());
        String body = TestServer.requests("POST /api/v3/group/g1/post").get(0).getBody().readUtf8();
        // The typed text reaches the group's post request.
        assertTrue(body, body.contains("Trail is open"));
    }

    /** The group screen loads its group again: the name that the server has now heads the screen. */
    @Test
    public void groupScreenShowsTheReloadedGroup() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v3/group/g1/postsfeed", "{\"feed\":[]}");
        // The batch answer holds two results: first the group g1 with the new name Hill Hikers,
        // then an empty body.
        TestServer.answer("POST /api/v2/batch", "[{\"code\":200,\"body\":\"{\\\"id\\\":\\\"g1\\\",\\\"name\\\":\\\"Hill Hikers\\\","
                + "\\\"role\\\":\\\"owner\\\",\\\"isConfirmed\\\":true,\\\"_links\\\":{\\\"groupAvatar\\\":{\\\"href\\\":\\\"/g.png\\\"}}}\"},"
                + "{\"code\":200,\"body\":\"{}\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("group", ownedGroup());
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        // String.valueOf lets the poll compare while the title is still null.
        TestServer.await(() -> "Hill Hikers".equals(String.valueOf(group.getSupportActionBar().getTitle())));
    }

    /**
     * Kept as a field so that approveAnApplication can close the screen at its end.
     */
    private ActivityController<GroupApplicationsActivity> applications;

    /** The applications screen as group settings opens it, with one application of Bo Ray; tap approve or decline. */
    private GroupApplicationsActivity answerApplication(int button) throws Exception {
        // One application, a1, from user u2.
        TestServer.answer("GET /api/v2/group/g1/applications/list", "{\"applications\":[{\"id\":\"a1\",\"userId\":\"u2\",\"userName\":\"Bo Ray\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupApplicationsActivity.class).putExtra("group", ownedGroup());
        applications = Robolectric.buildActivity(GroupApplicationsActivity.class, intent).setup();
        GroupApplicationsActivity activity = applications.get();
        RecyclerView list = activity.findViewById(ViewIds.rvContacts);
        // Polls until the first row and its chosen button exist, then clicks that button.
        TestServer.await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(button) != null);
        list.getChildAt(0).findViewById(button).performClick();
        return activity;
    }

    @Test
    public void approveAnApplication() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("POST /api/v2/group/application/a1/approve", "{}");
        GroupApplicationsActivity activity = answerApplication(ViewIds.accept);
        // Scripted empty after the approval, so the reload that follows shows the application
        // gone.
        TestServer.answer("GET /api/v2/group/g1/applications/list", "{\"applications\":[]}");
        RecyclerView list = activity.findViewById(ViewIds.rvContacts);
        // The list must be empty and the list must have been requested more than once, proving a
        // reload happened.
        TestServer.await(() -> list.getAdapter().getItemCount() == 0
                && TestServer.requests("GET /api/v2/group/g1/applications/list").size() > 1);
        // The approval is sent exactly once.
        assertEquals(1, TestServer.requests("POST /api/v2/group/application/a1/approve").size());
        // The list reloads once more on the approval's broadcast: closed, the screen drops that load, which would
        // otherwise land in the next test.
        applications.pause().stop().destroy();
    }

    /** The members screen as the group info screen opens it, listing Bo Ray; the owner picks an item of his row's menu. */
    private GroupMembersActivity memberMenu(int item) throws Exception {
        // The first page, offset 0, lists member u2; other offsets get no members, and the empty
        // supermembers answer leaves the admins list empty at first.
        TestServer.answer("GET /api/v2/group/g1/members?offset=", "{\"members\":[]}");
        TestServer.answer("GET /api/v2/group/g1/members?offset=0&", "{\"members\":[{\"userId\":\"u2\",\"userName\":\"Bo Ray\",\"role\":\"Member\",\"confirmed\":true,\"registered\":true}]}");
        TestServer.answer("GET /api/v2/group/g1/supermembers", "{\"members\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMembersActivity.class).putExtra("group", ownedGroup());
        GroupMembersActivity activity = Robolectric.buildActivity(GroupMembersActivity.class, intent).setup().get();
        TestServer.await(() -> SettingsJobsTest.shows(activity, "Bo Ray"));
        clickText(activity.getWindow().getDecorView(), "Bo Ray");
        // The row's menu opens as a popup window whose content is a ListView; every entry whose
        // text equals the wanted string is clicked.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (activity.getString(item).equals(menu.getAdapter().getItem(i).toString())) {
                menu.performItemClick(null, i, 0);
            }
        }
        return activity;
    }

    @Test
    public void ownerMakesAMemberAdmin() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("PUT /api/v2/group/g1/member/u2/admin", "{}");
        GroupMembersActivity activity = memberMenu(R.string.group_members_menu_make_admin);
        // The second fragment of the members screen is the admins list.
        AdminsFragment admins = (AdminsFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // u2 must show up first in the admins list after the server accepted the change.
        TestServer.await(() -> admins.adapter.getDataItemCount() > 0 && "u2".equals(admins.adapter.getGroupMember(0).userId));
        assertEquals(1, TestServer.requests("PUT /api/v2/group/g1/member/u2/admin").size());
    }

    /** The server refuses: the owner is told, and the member does not become an admin. */
    @Test
    public void refusedMakeAdminIsShown() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("PUT /api/v2/group/g1/member/u2/admin", new MockResponse().setResponseCode(500).setBody("{}"));
        GroupMembersActivity activity = memberMenu(R.string.group_members_menu_make_admin);
        TestServer.await(() -> SettingsJobsTest.shows(activity, activity.getString(R.string.group_members_make_admin_error)));
        // The admins list stays empty after the refusal.
        assertEquals(0, ((AdminsFragment) activity.getSupportFragmentManager().getFragments().get(1)).adapter.getDataItemCount());
    }

    @Test
    public void ownerRemovesAMember() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("DELETE /api/v2/group/g1/member/u2/remove", "{}");
        GroupMembersActivity activity = memberMenu(R.string.group_members_menu_remove_member);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The member's row leaves the list after the removal is answered.
        TestServer.await(() -> !SettingsJobsTest.shows(activity, "Bo Ray"));
        assertEquals(1, TestServer.requests("DELETE /api/v2/group/g1/member/u2/remove").size());
    }

    /** The server refuses the approval: the user is told, and the application stays listed. */
    @Test
    public void refusedApprovalIsShown() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("POST /api/v2/group/application/a1/approve", new MockResponse().setResponseCode(500).setBody("{}"));
        GroupApplicationsActivity activity = answerApplication(ViewIds.accept);
        TestServer.await(() -> SettingsJobsTest.shows(activity, activity.getString(R.string.common_something_went_wrong)));
        // After the refused approval the application is still the only row in the list.
        assertEquals(1, ((RecyclerView) activity.findViewById(ViewIds.rvContacts)).getAdapter().getItemCount());
    }

    /** Group settings as the group's info screen opens them, then "How members join", as the owner taps them. */
    private HowMembersJoinSettingsActivity openHowMembersJoin() throws Exception {
        // The group is answered so that the join settings form can load it before the option is
        // picked.
        TestServer.answer("GET /api/v2/group/g1", "{\"id\":\"g1\",\"name\":\"Hikers\",\"isConfirmed\":true,\"_links\":{}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupEventSettingsActivity.class).putExtra("group", ownedGroup());
        GroupEventSettingsActivity settings = Robolectric.buildActivity(GroupEventSettingsActivity.class, intent).setup().get();
        clickText(settings.getWindow().getDecorView(), settings.getString(R.string.group_settings_button_how_members_join));
        Intent next = shadowOf(settings).getNextStartedActivity();
        HowMembersJoinSettingsActivity activity = Robolectric.buildActivity(HowMembersJoinSettingsActivity.class, next).setup().get();
        TestServer.await(() -> activity.findViewById(ViewIds.progressView).getVisibility() == View.GONE); // the form has the group
        // The open option is picked and saved before the helper returns, so each caller only waits
        // for the outcome of that save.
        activity.findViewById(ViewIds.openContainer).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_save);
        return activity;
    }

    @Test
    public void openTheGroupToTheTeam() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("PUT /api/v2/group/g1", "{\"id\":\"g1\",\"name\":\"Hikers\",\"isPublic\":true,\"_links\":{\"groupAvatar\":{\"href\":\"/g.png\"}}}");
        HowMembersJoinSettingsActivity activity = openHowMembersJoin();
        // The screen finishes and its group is now public.
        TestServer.await(() -> activity.isFinishing() && activity.group.isPublic());
        String body = TestServer.requests("PUT /api/v2/group/g1").get(0).getBody().readUtf8();
        // The save request marks the group as public.
        assertTrue(body, body.contains("\"isPublic\":true"));
    }

    /** The server refuses the change: the user is told, keeps the choice, and can save again. */
    @Test
    public void refusedJoinSettingCanBeSavedAgain() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("PUT /api/v2/group/g1", new MockResponse().setResponseCode(500).setBody("{}"));
        HowMembersJoinSettingsActivity activity = openHowMembersJoin();
        // After the refusal the error is shown and the save action is visible again for another
        // try.
        TestServer.await(() -> SettingsJobsTest.shows(activity, activity.getString(R.string.common_something_went_wrong))
                && ((Toolbar) activity.findViewById(ViewIds.toolbar)).getMenu().findItem(R.id.action_save).isVisible());
        // The open option stays chosen.
        assertTrue(((RadioButton) activity.findViewById(ViewIds.rbOpen)).isChecked());
    }

    /** The group's info screen as the app opens it (GroupEventInfoActivity.start: extra "group"). */
    private static GroupEventInfoActivity openGroupInfo(Group group) {
        // Builds the info screen directly with the given group as its "group" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupEventInfoActivity.class).putExtra("group", group);
        return Robolectric.buildActivity(GroupEventInfoActivity.class, intent).setup().get();
    }

    /** The info screen asks whether posts await approval, then offers them: the row opens the pending-posts feed. */
    @Test
    public void pendingPostsRowOpensTheirFeed() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The check answers that pending posts exist, which makes the screen add their row.
        TestServer.answer("GET /api/v3/group/g1/pending/postsfeed/check", "{\"exists\":true}");
        GroupEventInfoActivity activity = openGroupInfo(ownedGroup());
        String row = activity.getString(R.string.group_label_pending_posts);
        TestServer.await(() -> SettingsJobsTest.shows(activity, row));
        clickText(activity.getWindow().getDecorView(), row);
        Intent feed = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedActivity.class.getName(), feed.getComponent().getClassName());
        // The feed must open in pending-posts mode; the -1 default makes a missing extra fail the
        // check.
        assertEquals(FeedActivity.FeedType.PENDING_POSTS.ordinal(), feed.getIntExtra("type", -1));
    }

    /** The owner taps "Delete group" on the group's info screen and enters the password. */
    private static GroupEventInfoActivity deleteGroupWithPassword(String password) throws Exception {
        // Scripted so that the pending row appears and the rows settle before the delete row is
        // tapped.
        TestServer.answer("GET /api/v3/group/g1/pending/postsfeed/check", "{\"exists\":true}");
        GroupEventInfoActivity activity = openGroupInfo(ownedGroup());
        // The rows are drawn again once the screen's header is back (it adds the pending posts row): tapped after that.
        TestServer.await(() -> SettingsJobsTest.shows(activity, activity.getString(R.string.group_label_pending_posts)));
        // tapRow scrolls the delete row into view before tapping it, since it can lie below the
        // visible part of the screen.
        tapRow(activity.getWindow().getDecorView(), activity.getString(R.string.group_settings_text_delete_group));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) prompt.findViewById(R.id.custom)).getChildAt(0)).setText(password);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }

    @Test
    public void ownerDeletesTheGroupWithThePassword() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("DELETE /api/v2/group/g1?password=", "{}");
        GroupEventInfoActivity activity = deleteGroupWithPassword("a&b #1");
        TestServer.await(activity::isFinishing);
        // The password "a&b #1" is percent-encoded in the query: "&" as %26, the space as %20 and
        // "#" as %23, giving a%26b%20%231; the lookup by the path without the query still finds
        // the request.
        assertEquals("/api/v2/group/g1?password=a%26b%20%231", TestServer.requests("DELETE /api/v2/group/g1").get(0).getPath());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the deleted group's id g1, with RESULT_OK, for the screen that opened
        // the info.
        assertEquals("g1", shadowOf(activity).getResultIntent().getStringExtra("groupId"));
    }

    /** A wrong password: the server refuses, the owner is told and stays on the screen. */
    @Test
    public void refusedGroupDeletionIsShown() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // A 403 answer stands for the refused password.
        TestServer.answer("DELETE /api/v2/group/g1?password=", new MockResponse().setResponseCode(403).setBody("{}"));
        GroupEventInfoActivity activity = deleteGroupWithPassword("wrong");
        TestServer.await(() -> SettingsJobsTest.shows(activity, activity.getString(R.string.common_something_went_wrong)));
        assertFalse(activity.isFinishing());
    }

    /** A member who does not own the group leaves it: a yes/cancel question, then the member's own removal. */
    @Test
    public void memberLeavesTheGroup() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The removal path uses u1, the signed-in user's own id.
        TestServer.answer("DELETE /api/v2/group/g1/member/u1/remove", "{}");
        // A contributor role: the screen offers leaving but not deleting.
        NetworkGroup group = new Gson().fromJson("{\"id\":\"g1\",\"name\":\"Hikers\",\"role\":\"contributor\",\"isConfirmed\":true}", NetworkGroup.class);
        group.process();
        GroupEventInfoActivity activity = openGroupInfo(group.toGroup());
        assertFalse(SettingsJobsTest.shows(activity, activity.getString(R.string.group_settings_text_delete_group)));
        clickText(activity.getWindow().getDecorView(), activity.getString(R.string.group_settings_text_leave_group));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals(1, TestServer.requests("DELETE /api/v2/group/g1/member/u1/remove").size());
        // Leaving ends with RESULT_OK for the screen that opened the info.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The owner taps "Transfer group ownership", picks Bo Ray and confirms: the server makes him owner, the row goes. */
    @Test
    public void ownerTransfersOwnership() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/group/g1/members?offset=", "{\"members\":[]}");
        // The first page of members lists u2; other offsets get the empty list above.
        TestServer.answer("GET /api/v2/group/g1/members?offset=0&", "{\"members\":[{\"user\":{\"id\":\"u2\",\"name\":\"Bo Ray\","
                + "\"_links\":{\"avatar\":{\"href\":\"/a\"}}},\"role\":\"Member\",\"confirmed\":true,\"registered\":true}]}");
        TestServer.answer("PUT /api/v2/group/g1/member/u2/owner", "{}");
        // After the transfer the group reloads with the admin role, so the owner-only transfer row
        // goes away.
        TestServer.answer("GET /api/v2/group/g1", "{\"id\":\"g1\",\"name\":\"Hikers\",\"role\":\"admin\",\"isConfirmed\":true,\"_links\":{}}");
        GroupEventInfoActivity info = openGroupInfo(ownedGroup());
        String transfer = info.getString(R.string.group_settings_label_transfer_group_ownership);
        clickText(info.getWindow().getDecorView(), transfer);
        Intent pick = shadowOf(info).getNextStartedActivity();
        TransferOwnershipActivity members = Robolectric.buildActivity(TransferOwnershipActivity.class, pick).setup().get();
        TestServer.await(() -> SettingsJobsTest.shows(members, "Bo Ray"));
        clickText(members.getWindow().getDecorView(), "Bo Ray");
        // The picked member is handed back to the info screen as the result of the picker, which
        // then asks for confirmation.
        shadowOf(info).receiveResult(pick, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row disappears once the reloaded group no longer has the owner role.
        TestServer.await(() -> !SettingsJobsTest.shows(info, transfer));
        assertEquals(1, TestServer.requests("PUT /api/v2/group/g1/member/u2/owner").size());
    }

    /** Group settings, "Profile questions": the owner adds a question and saves; the group is sent with it. */
    @Test
    public void ownerAddsAJoinQuestion() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The server's copy of the group after the save holds the added question.
        TestServer.answer("PUT /api/v2/group/g1", "{\"id\":\"g1\",\"name\":\"Hikers\",\"applyQuestions\":[\"Why hike?\"],\"_links\":{}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupEventSettingsActivity.class).putExtra("group", ownedGroup());
        GroupEventSettingsActivity settings = Robolectric.buildActivity(GroupEventSettingsActivity.class, intent).setup().get();
        clickText(settings.getWindow().getDecorView(), settings.getString(R.string.group_settings_label_profile_questions));
        GroupQuestionSettingsActivity questions = Robolectric.buildActivity(GroupQuestionSettingsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        questions.findViewById(ViewIds.btnAddQuestion).performClick();
        Intent add = shadowOf(questions).getNextStartedActivity();
        MemberApplyQuestionActivity editor = Robolectric.buildActivity(MemberApplyQuestionActivity.class, add).setup().get();
        ((EditText) editor.findViewById(ViewIds.etQuestion)).setText("Why hike?");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        // The editor's result, holding the new question, is handed to the question list by hand.
        shadowOf(questions).receiveResult(add, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TestServer.await(() -> SettingsJobsTest.shows(questions, "Why hike?"));
        // Saving the list sends the whole group with its questions.
        shadowOf(questions).clickMenuItem(R.id.action_save);
        TestServer.await(questions::isFinishing);
        String body = TestServer.requests("PUT /api/v2/group/g1").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"applyQuestions\":[\"Why hike?\"]"));
    }

    /** A group at the most questions (4): the owner removes one in the question editor and can add one again. */
    @Test
    public void ownerAddsAQuestionAfterRemovingOne() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // A group with four questions, which the helper's comment calls the most allowed.
        NetworkGroup full = new Gson().fromJson("{\"id\":\"g1\",\"name\":\"Hikers\",\"role\":\"owner\",\"isConfirmed\":true,"
                + "\"applyQuestions\":[\"Why?\",\"Where?\",\"When?\",\"How?\"],\"_links\":{}}", NetworkGroup.class);
        full.process();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupQuestionSettingsActivity.class).putExtra("group", full.toGroup());
        GroupQuestionSettingsActivity questions = Robolectric.buildActivity(GroupQuestionSettingsActivity.class, intent).setup().get();
        ListView list = questions.findViewById(ViewIds.lvQuestions);
        // Tapping the first question opens a dialog whose positive button opens the editor on it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent edit = shadowOf(questions).getNextStartedActivity();
        ActivityController<MemberApplyQuestionActivity> editor = Robolectric.buildActivity(MemberApplyQuestionActivity.class, edit).setup();
        Finger.tap(editor.get().findViewById(ViewIds.removeQuestion));
        // The editor is closed through its lifecycle so that its window leaves the screen before
        // its result is handed back.
        editor.pause().stop().destroy(); // closed: its window leaves the screen
        // The result of removing the question is delivered to the question list, which then has
        // three.
        shadowOf(questions).receiveResult(edit, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        Finger.tap(questions.findViewById(ViewIds.btnAddQuestion));
        // The intent the add button started carries no groupQuestion extra, so the editor opens
        // empty.
        assertFalse(shadowOf(questions).getNextStartedActivity().hasExtra("groupQuestion")); // the editor opens to add one
    }

    /** The owner's group info screen with the row labelled [row] tapped: the screen it starts. */
    private static <T extends Activity> ActivityController<T> openInfoRow(Class<T> screen, int row) {
        // Returns the controller rather than the activity, so callers can drive the screen's
        // lifecycle, for example to close it.
        GroupEventInfoActivity info = openGroupInfo(ownedGroup());
        clickText(info.getWindow().getDecorView(), info.getString(row));
        return Robolectric.buildActivity(screen, shadowOf(info).getNextStartedActivity()).setup();
    }

    /** "Notification preferences": the group's settings load; tapping Posts turns their pushes off and is saved. */
    @Test
    public void groupPostNotificationsTurnedOff() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // Push notifications are on, and every kind is on for g1.
        TestServer.answer("GET /api/v2/mobile/push-notifications", "{\"enablePN\":true,\"groups\":[{\"id\":\"g1\",\"posts\":true,"
                + "\"comments\":true,\"emojis\":true,\"groupChat\":true}]}");
        TestServer.answer("POST /api/v2/mobile/push-notifications", "{}");
        GroupEventNotificationPreferencesActivity prefs = openInfoRow(GroupEventNotificationPreferencesActivity.class,
                R.string.group_settings_label_notification_preferences).get();
        CheckBox all = prefs.findViewById(ViewIds.chbCheckAll);
        // The check-all box ticks once the loaded settings show every kind on.
        TestServer.await(all::isChecked);
        clickText(prefs.getWindow().getDecorView(), prefs.getString(R.string.notifications_settings_text_posts));
        TestServer.await(() -> TestServer.requests("POST /api/v2/mobile/push-notifications").size() == 1);
        String body = TestServer.requests("POST /api/v2/mobile/push-notifications").get(0).getBody().readUtf8();
        // Only posts turn off; comments and the other kinds are sent unchanged.
        assertTrue(body, body.contains("\"posts\":false") && body.contains("\"comments\":true"));
        // With posts off, check-all is no longer ticked.
        assertFalse(all.isChecked());
    }

    /** "Group alerts": the owner unticks them; on leaving the screen the group's alerts are muted. */
    @Test
    public void groupAlertsTurnedOff() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // Not muted, so the alerts box starts ticked.
        TestServer.answer("GET /api/v2/group/g1/settings", "{\"muted\":false}");
        TestServer.answer("PUT /api/v2/myworld/wrappers/mute/g1", "{}");
        ActivityController<GroupAlertsPreferencesActivity> prefs = openInfoRow(GroupAlertsPreferencesActivity.class, R.string.group_settings_alerts_label);
        CheckBox shown = prefs.get().findViewById(ViewIds.chbMwAlerts);
        TestServer.await(shown::isChecked);
        prefs.get().findViewById(ViewIds.mwGroupAlerts).performClick();
        // The mute is sent on leaving the screen, so the screen is closed through its lifecycle
        // before the request is awaited.
        prefs.pause().stop().destroy();
        TestServer.await(() -> TestServer.requests("PUT /api/v2/myworld/wrappers/mute/g1").size() == 1);
    }

    /** "My permissions and preferences": the user shows his birthday in the group; his settings are sent. */
    @Test
    public void showMyBirthdayInTheGroup() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // Reshare is allowed and the birthday is hidden at first.
        TestServer.answer("GET /api/v2/group/g1/settings", "{\"allowReshare\":true,\"showBirthDay\":false}");
        TestServer.answer("PUT /api/v2/group/g1/settings", "{}");
        MyPermissionsActivity prefs = openInfoRow(MyPermissionsActivity.class, R.string.group_settings_label_my_permissions_and_preferences).get();
        // The settings must have loaded before the toggle, so the change is made on the loaded
        // values.
        TestServer.await(() -> !prefs.findViewById(ViewIds.progressView).isShown());
        prefs.findViewById(ViewIds.myBirthday).performClick();
        TestServer.await(() -> TestServer.requests("PUT /api/v2/group/g1/settings").size() == 1);
        String body = TestServer.requests("PUT /api/v2/group/g1/settings").get(0).getBody().readUtf8();
        // The birthday is turned on while the loaded reshare setting is sent unchanged.
        assertTrue(body, body.contains("\"showBirthDay\":true") && body.contains("\"allowReshare\":true"));
    }

    /** "My permissions and preferences" of a member: he picks a colour for the group, and it is sent with his settings. */
    @Test
    public void memberPicksTheGroupColour() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/group/g1/settings", "{\"allowReshare\":true,\"showBirthDay\":false}");
        TestServer.answer("PUT /api/v2/group/g1/settings", "{}");
        // A contributor, so this checks a member who does not own the group.
        NetworkGroup group = new Gson().fromJson("{\"id\":\"g1\",\"name\":\"Hikers\",\"role\":\"contributor\",\"isConfirmed\":true}", NetworkGroup.class);
        group.process();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPermissionsActivity.class).putExtra("group", group.toGroup());
        MyPermissionsActivity prefs = Robolectric.buildActivity(MyPermissionsActivity.class, intent).setup().get();
        RecyclerView colours = prefs.findViewById(ViewIds.colorPicker);
        // Polls until the colour at position 2 is bound, then taps that colour.
        TestServer.await(() -> colours.findViewHolderForAdapterPosition(2) != null);
        Finger.tap(colours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivColor));
        TestServer.await(() -> TestServer.requests("PUT /api/v2/group/g1/settings").size() == 1);
        String body = TestServer.requests("PUT /api/v2/group/g1/settings").get(0).getBody().readUtf8();
        // The picked colour is sent as a "#" hex string in the settings.
        assertTrue(body, body.contains("\"color\":\"#"));
    }

    /** A profile's "Add to group" (GroupInvitationActivity.launch): the user picks a group he may add Bo to and confirms. */
    @Test
    public void addAUserToAGroupFromTheProfile() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // Only g1 may take u2; the groups lookup then gives g1 its name for the list.
        TestServer.answer("GET /api/v2/pro/groups/to-add/u2", "{\"groups\":[{\"id\":\"g1\"}]}");
        TestServer.answer("GET /api/v2/groups?ids=g1", "{\"confirmedGroups\":[{\"id\":\"g1\",\"name\":\"Hikers\",\"_links\":{}}]}");
        TestServer.answer("POST /api/v2/group/g1/invite", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInvitationActivity.class)
                .putExtra("userId", "u2").putExtra("userName", "Bo Ray").putExtra("groupColor", 0xff3366cc);
        GroupInvitationActivity activity = Robolectric.buildActivity(GroupInvitationActivity.class, intent).setup().get();
        TestServer.await(() -> SettingsJobsTest.shows(activity, "Hikers"));
        clickText(activity.getWindow().getDecorView(), "Hikers");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(activity::isFinishing);
        // The invite body lists just the chosen user's id.
        assertEquals("{\"userIds\":[\"u2\"]}", TestServer.requests("POST /api/v2/group/g1/invite").get(0).getBody().readUtf8());
    }

    /** The user scrolls to the row holding the text (a row further down than the screen shows) and taps it. */
    static void tapRow(View root, String text) {
        // The text must be on a shown TextView: find returns null otherwise, and the climb below
        // then fails. From there the loop moves up to the nearest clickable ancestor.
        View row = find(root, text);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        // With immediate set to true, asking for the row's own bounds scrolls it into view before
        // it is tapped.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        Finger.tap(row);
    }

    /**
     * Searches depth first, a view before its children and children in order, for a shown TextView
     * whose whole text equals the given text; returns the first such view, or null when there is
     * none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the shown text, or the clickable row holding it. */
    public static void clickText(View root, String text) {
        // Unlike find, it does not stop at the first match: every shown TextView with the text is
        // clicked. Each match climbs up to its nearest clickable ancestor, or to the highest view
        // whose parent is not a View, and clicks that; two rows with the same text are both
        // clicked.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            View view = root;
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** The server refuses the name: the user reads why and stays on the form. */
    @Test
    public void refusedGroupNameShowsTheReason() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // A 400 answer with an error code; the test expects the form to stay open with the reason
        // shown.
        TestServer.answer("POST /api/v2/groups/add", new MockResponse().setResponseCode(400).setBody("{\"errorCode\":605}"));
        GroupEditingActivity activity = createGroupNamed("Hikers");
        TestServer.await(() -> SettingsJobsTest.shows(activity, activity.getString(R.string.group_creation_error_name_too_long)));
        assertFalse(activity.isFinishing());
    }
}
