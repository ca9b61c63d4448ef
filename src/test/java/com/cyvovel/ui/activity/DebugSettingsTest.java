/*
 * Robolectric tests of the debug settings screen. Each test starts the test server and signs in,
 * then opens the screen either directly or through the main screen's account menu. It flips a
 * switch or taps a button, then checks the stored preference, the theme in use, the requests the
 * server recorded, or the dialog shown. Tests that turn on the no-network switch click it off
 * again in a finally block, whether or not their checks pass. closeWindows runs after each test.
 */
package com.cyvovel.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.TestServer;
import com.cyvovel.application.HostConfig;
import com.cyvovel.pro.R;
import com.cyvovel.ui.component.multilogin.MyTeamsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ThemeManager;

/**
 * Developer settings and what's new: the debug screen's switches are stored in debugStorage each
 * under its own key, and its what's-new button shows the changelog the app fetches from the CDN host.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingsTest {

    /**
     * Starting the server and signing in come before the activity is built, so setup creates the
     * screen in a signed-in session. The cyvovel.cdn property is set to HostConfig's scheme and
     * host only while it is still null, so a value set earlier is kept.
     */
    private static DebugSettingsActivity open() throws Exception {
        TestServer.start();
        TestServer.logIn();
        if (System.getProperty("cyvovel.cdn") == null) {
            System.setProperty("cyvovel.cdn", HostConfig.getSchemeHost());
        }
        return Robolectric.buildActivity(DebugSettingsActivity.class).setup().get();
    }

    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    @Test
    public void cachePostsSwitchIsStoredUnderItsOwnKey() throws Exception {
        DebugSettingsActivity activity = open();
        CheckedTextView cachePosts = activity.findViewById(R.id.cachePostsInDB);
        assertTrue(cachePosts.isChecked());
        // Drains the main looper's queued tasks before the click, so anything the screen posted
        // during setup has already run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        cachePosts.performClick();
        assertFalse(cachePosts.isChecked());
        SharedPreferences debug = activity.getSharedPreferences("debugStorage", Context.MODE_PRIVATE);
        // Reading with a default of true makes this pass only if false was actually written under
        // isCachePostsInDb.
        assertFalse(debug.getBoolean("isCachePostsInDb", true));
        // The neighbouring key, read with the same true default, shows the click wrote nothing
        // false under the images-in-memory key.
        assertTrue("images-in-memory switch untouched", debug.getBoolean("isCacheImagesInMemory", true));
        // A second click brings the stored value back to true.
        activity.findViewById(R.id.cachePostsInDB).performClick();
    }

    /** The account menu's developer row opens this screen; its no-network switch keeps the app's next requests unsent. */
    @Test
    public void developerRowOpensTheScreenWhoseNoNetworkSwitchStopsRequests() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // An empty list of communities and of invitations gives the main screen a valid frontpage
        // answer before the switch goes on.
        TestServer.answer("GET /api/v2/communities/frontpage", "{\"confirmed\":{\"communities\":[]},\"invitations\":{\"invitations\":[]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("opened_from_team_switching", true)).setup().get();
        RecyclerView options = main.findViewById(R.id.optionsGrid);
        options.scrollToPosition(options.getAdapter().getItemCount() - 1); // the developer row is the last
        ((View) AccountJobsTest.textView(main, main.getString(R.string.menu_text_developer_settings)).getParent()).performClick();
        // Built from the intent the main screen started, so this is the screen the developer row
        // opened, not a fresh one.
        DebugSettingsActivity debug = Robolectric.buildActivity(DebugSettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Finger.tap(debug.findViewById(R.id.emulateNoNetworkConnection));
        try {
            MyTeamsActivity teams = Robolectric.buildActivity(MyTeamsActivity.class).setup().get();
            // Waits for the teams screen to show its generic error text.
            TestServer.await(() -> AccountJobsTest.shown(teams, teams.getString(R.string.common_something_went_wrong)));
            // No other-accounts request is recorded, so the error came from inside the app and not
            // from a server answer.
            assertTrue(TestServer.requests("GET /api/v2/auth/other-accounts").isEmpty());
            // The groups tab loads through a Retrofit client: it cannot load either.
            ((ViewGroup) main.findViewById(R.id.fragmentSwitcherView)).getChildAt(MainActivity.Section.COMMUNITIES.ordinal()).performClick();
            TestServer.await(() -> AccountJobsTest.shown(main, main.getString(R.string.common_try_again)));
            assertTrue(TestServer.requests("GET /api/v2/communities/frontpage").isEmpty());
        } finally {
            // Clicks the switch off even when a check above throws.
            debug.findViewById(R.id.emulateNoNetworkConnection).performClick();
        }
    }

    /** With No network on, a plain-URL image (a post's sticker, shown as the feed scrolls to it) is not fetched. */
    @Test
    public void noNetworkKeepsAPlainUrlImageUnfetched() throws Exception {
        // Set unconditionally here, unlike open(), before the feed opens.
        System.setProperty("cyvovel.cdn", HostConfig.getSchemeHost());
        // Builds eight posts: the template as p1, then copies in which each p1 is renamed, so i =
        // 3 gives p3. For i below 8 the second replace swaps { for { and changes nothing, so only
        // the eighth post gets the stickers array.
        StringBuilder posts = new StringBuilder(PostActionsTest.POST);
        for (int i = 2; i <= 8; i++) {
            posts.append(",").append(PostActionsTest.POST.replace("p1", "p" + i).replace("{", i < 8 ? "{" : "{\"stickers\":[{\"package\":\"pk\",\"id\":\"7\"}],"));
        }
        HashTagFeedActivity feed = PostActionsTest.openFeed(posts.toString());
        DebugSettingsActivity debug = Robolectric.buildActivity(DebugSettingsActivity.class).setup().get();
        // The switch goes on only after the feed has loaded, so only requests made from here on
        // are affected.
        Finger.tap(debug.findViewById(R.id.emulateNoNetworkConnection));
        try {
            // The list is the parent of the row showing Lunch #friday.
            RecyclerView list = (RecyclerView) PostActionsTest.row(feed, "Lunch #friday").getParent();
            // Scrolling to the last item, the eighth post, makes the list bind the row that
            // carries the sticker.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            TestServer.await(() -> feed.findViewById(R.id.ivSticker) != null);
            ImageView sticker = feed.findViewById(R.id.ivSticker);
            // The first drawable is kept, and the test waits until the image load replaces it.
            Drawable placeholder = sticker.getDrawable();
            TestServer.await(() -> sticker.getDrawable() != placeholder);
            // No request under /emoji/ reached the server, so the replacement did not come from a
            // fetch.
            assertTrue(TestServer.requests("GET /emoji/").isEmpty());
        } finally {
            debug.findViewById(R.id.emulateNoNetworkConnection).performClick();
        }
    }

    /** The dark theme in use (as stored by an earlier session) is what the switch shows: one tap turns it off. */
    @Test
    public void darkThemeSwitchTurnsTheThemeInUseOff() throws Exception {
        // Set before the screen opens, standing for a choice stored earlier; the switch has to
        // show it for one tap to turn it off.
        ThemeManager.Companion.setDarkTheme(true);
        try {
            DebugSettingsActivity activity = open();
            Finger.tap(activity.findViewById(R.id.darkTheme));
            assertFalse(ThemeManager.Companion.isDarkTheme());
        } finally {
            // Reset in finally whatever the outcome, since ThemeManager's setting is held through
            // its static companion.
            ThemeManager.Companion.setDarkTheme(false);
        }
    }

    @Test
    public void whatsNewButtonShowsServerChangelog() throws Exception {
        DebugSettingsActivity activity = open();
        TestServer.answer("GET /android/whats-new.json", "{\"version\":300,\"changelog\":\"Dark mode\"}");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btnShowWhatsNewDialog).performClick();
        // Polls because the changelog arrives from the server asynchronously; the dialog exists
        // only after it does.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Only the end of the message is compared: after the colon and a blank line comes the
        // changelog field, Dark mode. The assertion's message prints the whole text on failure.
        assertTrue(message.getText().toString(), message.getText().toString().endsWith(":\n\nDark mode"));
    }
}
