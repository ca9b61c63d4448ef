/*
 * Exercises the page screen and the screens it opens against scripted server answers. openPage
 * answers a feed and a page whose follower flag decides whether Follow or the options show. It
 * opens the screen with the extras the pages list uses and waits for three tabs. Tests then tap
 * views, menus or dialogs and check both what is shown and which requests reached the server.
 * Robolectric does not launch the screens the page starts, so each test builds them from the next
 * started intent.
 */
package com.cyvovel.component.pages.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.ShownText;
import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.component.pages.browsePages.PublicPagesActivity;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.MembersInviteActivity;
import com.cyvovel.ui.activity.PostActionsTest;
import com.cyvovel.ui.people.PeopleJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.FragmentType;

/**
 * A page the user does not follow shows Follow; a tap sends the follow and swaps it for the options, and unfollowing
 * swaps them back; one tap on a tab shows it. The
 * page's owner sees the dot of new notifications, and its button opens the page's notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class PageTest {

    /**
     * Runs after each test, pass or fail, so one test's open windows are closed before the next
     * starts.
     */
    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    /** The page p1 "Bakery" with its post "Fresh bread today", that the user follows or not, opened as the pages list opens it, once it has loaded. */
    private static PageActivity openPage(boolean follower) throws Exception {
        TestServer.start();
        PostActionsTest.sameStore();
        TestServer.logIn();
        // The feed item and its page both carry p1, and its text is what openedPageLoadsItsPosts
        // waits to see.
        TestServer.answer("GET /api/v2/pages/page/p1/postsfeed", "{\"feed\":[{\"id\":\"x1\",\"postItemId\":\"x1\",\"text\":\"Fresh bread today\","
                + "\"createdAt\":1700000000,\"pageId\":\"p1\",\"postedByPage\":true}],\"pages\":[{\"id\":\"p1\",\"name\":\"Bakery\","
                + "\"_links\":{\"profilePhoto\":{\"href\":\"\"},\"coverPhoto\":{\"href\":\"\"}}}],\"_links\":{}}");
        // The follower flag is spliced into the JSON as the literal true or false; no isOwner is
        // sent, so every test using openPage sees the page as a non-owner.
        TestServer.answer("GET /api/v2/pages/page/p1", "{\"page\":{\"id\":\"p1\",\"name\":\"Bakery\",\"urlId\":\"bakery\","
                + "\"profilePhotoId\":\"\",\"coverPhotoId\":\"\",\"followers\":3,\"isBanned\":false,\"isFollower\":" + follower + ","
                + "\"_links\":{\"profilePhoto\":{\"href\":\"\"},\"coverPhoto\":{\"href\":\"\"}}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class)
                .putExtra("pageId", "p1").putExtra("pageName", "Bakery");
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The wait checks the view that matches the flag, options for a follower and Follow
        // otherwise; waiting for three tabs makes sure the tabs exist before a test taps one.
        TestServer.await(() -> tabs.getTabCount() == 3 && activity.findViewById(follower ? R.id.options : R.id.follow).isShown());
        return activity;
    }

    @Test
    public void followPage() throws Exception {
        PageActivity activity = openPage(false);
        // The follow answer is registered after the page has opened and before the tap that sends
        // it.
        TestServer.answer("POST /api/v2/pages/page/p1/follow", "{}");
        assertEquals("Bakery", ((TextView) activity.findViewById(ViewIds.tvTitle)).getText().toString());
        assertFalse(activity.findViewById(R.id.newNotificationsIndicator).isShown()); // not its owner: no new-notifications dot
        Finger.tap(activity.findViewById(R.id.follow));
        // The wait is on the recorded request rather than on the views, so the view checks that
        // follow run after the follow was sent.
        TestServer.await(() -> !TestServer.requests("POST /api/v2/pages/page/p1/follow").isEmpty());
        assertFalse(activity.findViewById(R.id.follow).isShown());
        assertTrue(activity.findViewById(R.id.options).isShown());
    }

    /** Unfollow from the options menu: the page offers Follow again in place of its options. */
    @Test
    public void unfollowPageFromItsOptions() throws Exception {
        PageActivity activity = openPage(true);
        TestServer.answer("DELETE /api/v2/pages/page/p1/follow", "{}");
        Finger.tap(activity.findViewById(R.id.options));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's click listener is called directly with the unFollow item instead of tapping a
        // row of the popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.unFollow));
        TestServer.await(() -> activity.findViewById(R.id.follow).isShown());
        assertFalse(activity.findViewById(R.id.options).isShown());
        // Exactly one recorded DELETE shows the unfollow was sent once.
        assertEquals(1, TestServer.requests("DELETE /api/v2/pages/page/p1/follow").size());
    }

    /** The page opens on its Posts tab, which asks for the page's posts without a pull to refresh and shows them. */
    @Test
    public void openedPageLoadsItsPosts() throws Exception {
        PageActivity page = openPage(true);
        TestServer.await(() -> ShownText.shows(page, "Fresh bread today"));
    }

    /** One tap on the About tab shows the page's About. */
    @Test
    public void oneTapOnAboutShowsIt() throws Exception {
        PageActivity activity = openPage(true);
        // Tab index 1 is About here; its fragment is looked up by the tag FragmentType.ABOUT's
        // name, and a single tap must be enough to make it visible.
        Finger.tap(((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).view);
        TestServer.await(() -> {
            Fragment about = activity.getSupportFragmentManager().findFragmentByTag(FragmentType.ABOUT.name());
            return about != null && about.isVisible();
        });
    }

    /** Share opens the page's invite screen, which lists the contacts to invite, also when they come before the list is first drawn. */
    @Test
    public void shareListsTheContactsToInvite() throws Exception {
        PageActivity page = openPage(true);
        TestServer.answer("GET /api/v2/pages/page/p1/contacts",
                "{\"followers\":[{\"user\":{\"id\":\"u2\",\"name\":\"Bob Stone\"},\"isFollower\":false}],\"_links\":{}}");
        Finger.tap(page.findViewById(R.id.share));
        // The invite screen is only created, not started or resumed, so the contacts answer can
        // arrive before its list is drawn.
        ActivityController<MembersInviteActivity> invite = Robolectric.buildActivity(MembersInviteActivity.class,
                shadowOf(page).getNextStartedActivity()).create();
        View loading = invite.get().findViewById(ViewIds.progressView);
        // The progress view turning GONE marks the answer as handled; the rest of the lifecycle
        // runs only after that.
        TestServer.await(() -> loading.getVisibility() == View.GONE); // answered while the screen is not yet drawn
        // Once the lifecycle finishes, the contact that arrived early must still appear in the
        // list.
        invite.start().postCreate(null).resume().visible();
        TestServer.await(() -> ShownText.shows(invite.get(), "Bob Stone"));
    }

    @Test
    public void ownerOpensThePagesNewNotifications() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // Unlike openPage's answer, this page has isOwner true, which together with the unseen
        // count of 1 must show the new-notifications dot.
        TestServer.answer("GET /api/v2/pages/page/p1", "{\"page\":{\"id\":\"p1\",\"name\":\"Bakery\",\"urlId\":\"bakery\","
                + "\"profilePhotoId\":\"\",\"coverPhotoId\":\"\",\"followers\":3,\"isBanned\":false,\"isFollower\":true,\"isOwner\":true,"
                + "\"_links\":{\"profilePhoto\":{\"href\":\"\"},\"coverPhoto\":{\"href\":\"\"}}}}");
        TestServer.answer("GET /api/v2/pages/page/p1/notifications/unseenCount", "{\"unseenCount\":1}");
        // One notification with one acting user; that user's name is the text the notifications
        // screen must show.
        TestServer.answer("GET /api/v2/pages/page/p1/notifications/feed", "{\"feed\":[{\"id\":\"n1\",\"createdAt\":1700000000,"
                + "\"notificationType\":\"INVITATION_ACCEPTED\",\"actingUsers\":[{\"id\":\"u2\",\"name\":\"Bob Stone\",\"_links\":{\"avatar\":{\"href\":\"/a/u2\"}}}]}],\"_links\":{}}");
        PageActivity page = Robolectric.buildActivity(PageActivity.class, new Intent(RuntimeEnvironment.getApplication(), PageActivity.class)
                .putExtra("pageId", "p1").putExtra("pageName", "Bakery")).setup().get();
        TestServer.await(() -> page.findViewById(R.id.newNotificationsIndicator).isShown());
        Finger.tap(page.findViewById(R.id.notifications));
        // The notifications screen is built from the intent the tap queued, so it receives
        // whatever extras the page put on it.
        Activity notifications = Robolectric.buildActivity(PageNotificationsActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TestServer.await(() -> ShownText.shows(notifications, "Bob Stone"));
        // The page's name must also appear on the notifications screen, not only the acting user.
        assertTrue(ShownText.shows(notifications, "Bakery"));
    }

    /** The screen that a row of the browse screen opens: the pages screen with that row's extras. */
    static Activity tapRow(Activity screen, String text) throws Exception {
        // Rows come from a server answer, so the wait for the row's text comes before searching
        // for it.
        TestServer.await(() -> ShownText.shows(screen, text));
        // Clicks the row of rvSearchResult that holds the text; the pages screen is then built
        // from whatever intent that click queued.
        PeopleJobsTest.rowWith(screen.findViewById(ViewIds.rvSearchResult), text).performClick();
        return Robolectric.buildActivity(PublicPagesActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void browsingABucketAndACategoryListsItsPagesInColumns() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/pages/featured", "{\"pages\":[]}");
        TestServer.answer("GET /api/v2/pages/buckets", "{\"buckets\":[{\"id\":\"b1\",\"name\":\"Food\"}]}");
        TestServer.answer("GET /api/v2/pages/bucket/b1/categories", "{\"categories\":[{\"id\":\"c1\",\"name\":\"Bakeries\"}]}");
        TestServer.answer("GET /api/v2/pages/category/c1/pages", "{\"pages\":[{\"id\":\"p1\",\"name\":\"Bakery\",\"urlId\":\"bakery\","
                + "\"profilePhotoId\":\"\",\"coverPhotoId\":\"\",\"followers\":3,\"isBanned\":false,\"isFollower\":false,"
                + "\"_links\":{\"profilePhoto\":{\"href\":\"\"},\"coverPhoto\":{\"href\":\"\"}}}],\"_links\":{}}");
        Activity browse = Robolectric.buildActivity(PublicPagesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublicPagesActivity.class)).setup().get();
        // Two levels deep: the bucket Food opens its categories, and the category Bakeries opens
        // c1's pages, each through tapRow.
        Activity pages = tapRow(tapRow(browse, "Food"), "Bakeries");
        TestServer.await(() -> ShownText.shows(pages, "Bakery"));
        View card = pages.findViewById(R.id.click_frame);
        int row = pages.findViewById(ViewIds.rvSearchResult).getWidth();
        // A card wider than a third of the list and at most half of it means two columns; for a
        // list 1000 wide the card must be over 333 and at most 500.
        assertTrue(card.getWidth() > row / 3 && card.getWidth() <= row / 2); // two columns
        card.performClick();
        // Clicking the card must queue a start carrying p1 as its pageId.
        assertEquals("p1", shadowOf(pages).getNextStartedActivity().getStringExtra("pageId"));
    }

    /** The toolbar's Report on a page the user does not follow asks first; cancelled, it sends nothing. */
    @Test
    public void reportCancelledSendsNothing() throws Exception {
        PageActivity page = openPage(false);
        // Report is chosen through the activity's options menu using Robolectric's clickMenuItem,
        // not by tapping a view.
        shadowOf(page).clickMenuItem(R.id.report);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Report this page?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels: the dialog must close and no feedback POST may be recorded.
        Finger.tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(ask.isShowing());
        assertTrue(TestServer.requests("POST /api/v2/feedback").isEmpty());
    }
}
