/*
 * Robolectric tests that drive the account, feed, e-mail notification and privacy settings screens
 * against a stubbed server. Each test starts TestServer, logs in and registers canned answers
 * keyed by method and path, builds an activity, and uses TestServer.await until the screen
 * reflects an answer. It then acts on views and checks the recorded request bodies, the user info
 * cache or the view state. openFromSettings reaches a screen the way the settings list does, by
 * tapping the labelled row and building the activity from the intent it started. shows searches a
 * window's view tree for visible text. The @After hook closes windows so no screen carries into
 * the next test.
 */
package com.cyvovel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;
import com.cyvovel.ui.component.NoInternetDialogFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Account, privacy/sharing and feed settings, each opened as the options menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Account info reply. replace("Bo", "Ann") changes every occurrence, so both "firstName":"Bo"
     * and "name":"Bo Lee" become Ann, giving the "Ann Lee" variant used below.
     */
    static final String ACCOUNT = "{\"id\":\"u1\",\"firstName\":\"Bo\",\"lastName\":\"Lee\",\"name\":\"Bo Lee\","
            + "\"_links\":{\"avatar\":{\"href\":\"/a.png\"}}}";
    /**
     * Every feed order is "post", so each comment row starts unticked and a tap on one is a change
     * from post to comment.
     */
    static final String FEED = "{\"myWorldFeedOrder\":\"post\",\"groupsFeedOrder\":\"post\",\"privacyMailFeedOrder\":\"post\","
            + "\"pageFeedOrder\":\"post\"}";

    /**
     * The first load answers "Ann Lee" and the reload after the PUT answers "Bo Lee", so seeing
     * "Bo Lee" proves the list was refreshed from the server after saving.
     */
    @Test
    public void changeNameSendsItAndTheListShowsIt() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("PUT /api/v2/account/name", "{}");
        TestServer.answer("GET /api/v2/account/info", ACCOUNT.replace("Bo", "Ann"));
        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        // Waiting for the first load to show keeps that load from landing after the answer is
        // swapped on the next line.
        TestServer.await(() -> "Ann Lee".contentEquals(((TextView) activity.findViewById(ViewIds.tvName)).getText()));
        // Only the reload that follows the PUT sees this answer, because the first load has
        // already been shown.
        TestServer.answer("GET /api/v2/account/info", ACCOUNT);
        activity.findViewById(ViewIds.name).performClick();
        // Runs the fragment transaction the click queued, so the name form's fields exist before
        // findViewById looks for them.
        activity.getSupportFragmentManager().executePendingTransactions();
        ((EditText) activity.findViewById(ViewIds.etFirstName)).setText("Bo");
        activity.findViewById(ViewIds.btnChangeName).performClick();
        // The null check covers the moment while the name fragment is still replacing the list and
        // tvName is not in the hierarchy.
        TestServer.await(() -> activity.findViewById(ViewIds.tvName) != null
                && "Bo Lee".contentEquals(((TextView) activity.findViewById(ViewIds.tvName)).getText()));
        String body = TestServer.requests("PUT /api/v2/account/name").get(0).getBody().readUtf8();
        // Only the first name was typed, so a "lastName":"Lee" in the body shows the form sends
        // the existing last name along with the new first name.
        assertTrue(body, body.contains("\"firstName\":\"Bo\"") && body.contains("\"lastName\":\"Lee\""));
        // The name cache is updated as well as the screen.
        assertEquals("Bo Lee", UserInfoCache.getUserInfo().getName());
    }

    /** The account menu's rows open screens titled as the row (they read "Settings" and the app's name). */
    @Test
    @SuppressWarnings("unchecked")
    public void accountMenuRowsOpenScreensTitledAsTheRow() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The row's text view sits inside the clickable row, so the loop below taps its parent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("opened_from_team_switching", true)).setup().get();
        for (int row : new int[] {R.string.account_label_my_account, R.string.pro_menu_text_edit_team}) {
            Finger.tap((View) AccountJobsTest.textView(main, main.getString(row)).getParent());
            Intent next = shadowOf(main).getNextStartedActivity();
            // The class is read from the started intent and built with that intent, so its extras
            // reach the screen. The raw cast here is why the method suppresses unchecked warnings.
            ActivityController<Activity> screen = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
            // The expected title is the row's own label, resolved from resources, so the check
            // does not depend on the locale.
            assertEquals(main.getString(row), ((Toolbar) screen.get().findViewById(R.id.toolbar)).getTitle());
            screen.pause().stop().destroy(); // back to the menu
        }
    }

    /** Fault: an account without SSO never showed its e-mail, phone and delete-account rows. */
    @Test
    public void accountWithoutSsoShowsEmailPhoneAndDeleteRows() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/account/info", ACCOUNT);
        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        // Waiting for the delete row alone is enough: once it shows, the load has been applied and
        // the other two rows are checked at the same moment.
        TestServer.await(() -> activity.findViewById(ViewIds.deleteMyAccount).isShown());
        assertTrue(activity.findViewById(ViewIds.email).isShown() && activity.findViewById(ViewIds.phoneNumberWrapper).isShown());
    }

    /** Fault: the e-mail row's form (no address yet) put Save above a field with no hint: a button over a blank line. */
    @Test
    public void emailRowOpensTheLabelledFieldAboveSave() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/account/info", ACCOUNT);
        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        TestServer.await(() -> activity.findViewById(ViewIds.email).isShown());
        Finger.tap(activity.findViewById(ViewIds.email));
        EditText field = activity.findViewById(ViewIds.etEmail);
        Finger.tap(field);
        // String.valueOf turns a missing hint into the text "null", so a field without a hint
        // fails this equality instead of throwing.
        assertEquals(activity.getString(R.string.auth_hint_auth_email), String.valueOf(field.getHint()));
        // getTop and getBottom are relative to each view's parent, so this comparison is a layout
        // check when both views share one parent.
        assertTrue("Save lies below the field", activity.findViewById(ViewIds.btnAddEmail).getTop() >= field.getBottom());
    }

    /** Fault: turned while the name screen showed, the screen came back as the settings list. */
    @Test
    public void nameScreenStaysWhenTheScreenIsTurned() throws Exception {
        TestServer.start();
        TestServer.logIn();
        ActivityController<AccountSettingsActivity> screen = Robolectric.buildActivity(AccountSettingsActivity.class).setup();
        screen.get().findViewById(ViewIds.name).performClick();
        screen.get().getSupportFragmentManager().executePendingTransactions();
        // recreate destroys the activity and builds a new one from its saved state. From here on,
        // screen.get() returns the new instance.
        screen.recreate();
        // The restored fragments are attached through the new activity's fragment manager and only
        // exist in its views after this call.
        screen.get().getSupportFragmentManager().executePendingTransactions();
        assertTrue(screen.get().findViewById(ViewIds.etFirstName) != null);
    }

    /** The server refuses the new name: the user stays on the name screen and sees the error; nothing is stored. */
    @Test
    public void refusedNameChangeShowsTheErrorAndKeepsTheName() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // A 400 reply makes the name save fail on the server side rather than on the connection.
        TestServer.answer("PUT /api/v2/account/name", new MockResponse().setResponseCode(400).setBody("{}"));
        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        activity.findViewById(ViewIds.name).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        ((EditText) activity.findViewById(ViewIds.etFirstName)).setText("Bo");
        activity.findViewById(ViewIds.btnChangeName).performClick();
        TestServer.await(() -> shows(activity, activity.getString(R.string.common_something_went_wrong)));
        // One back-stack entry means the name fragment is still pushed over the list.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // "Bo" was typed, but the cache still reads "Ann Lee", so the refused change never reached
        // it.
        assertEquals("Ann Lee", UserInfoCache.getUserInfo().getName());
    }

    /** An SSO account: name and email name the provider, and there is no password change. */
    @Test
    public void ssoAccountShowsTheProviderAndNoPasswordRow() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The SSO answer carries the name, e-mail and provider. The screen shows each value with
        // the provider in parentheses, for example "Ann Lee (Okta)".
        TestServer.answer("GET /api/v2/account/sso", "{\"settings\":{\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"email\":\"a@x.org\",\"provider\":\"Okta\"}}");
        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        TestServer.await(() -> "Ann Lee (Okta)".contentEquals(((TextView) activity.findViewById(ViewIds.tvName)).getText()));
        assertEquals("a@x.org (Okta)", ((TextView) activity.findViewById(ViewIds.tvEmail)).getText().toString());
        // GONE, not INVISIBLE: the password row takes no space in the list.
        assertEquals(View.GONE, activity.findViewById(ViewIds.changePassword).getVisibility());
    }

    /**
     * The feed screen is reached through the settings list, and one comment-order tap must produce
     * a full feed-settings PUT.
     */
    @Test
    public void feedOrderFromTheSettingsListIsSaved() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/account/feed-settings", FEED);
        TestServer.answer("PUT /api/v2/account/feed-settings", "{}");
        FeedSettingsActivity feed = openFromSettings(R.string.settings_label_feed, FeedSettingsActivity.class);
        TestServer.await(() -> feed.findViewById(ViewIds.contentContainer).getVisibility() == View.VISIBLE);
        // The post box is ticked because FEED sets every order to "post".
        assertTrue(((CheckBox) feed.findViewById(ViewIds.ivAcceptMyWorldPost)).isChecked());
        feed.findViewById(ViewIds.myWorldCommentsContainer).performClick();
        TestServer.await(() -> !TestServer.requests("PUT /api/v2/account/feed-settings").isEmpty());
        String body = TestServer.requests("PUT /api/v2/account/feed-settings").get(0).getBody().readUtf8();
        // Only the My World order was changed, yet groupsFeedOrder is still "post" in the body, so
        // the PUT carries the whole set and not just the changed field.
        assertTrue(body, body.contains("\"myWorldFeedOrder\":\"comment\"") && body.contains("\"groupsFeedOrder\":\"post\""));
        assertTrue(((CheckBox) feed.findViewById(ViewIds.ivAcceptMyWorldComments)).isChecked());
        // The comment and post boxes of one row exclude each other: ticking comments unticks
        // posts.
        assertFalse(((CheckBox) feed.findViewById(ViewIds.ivAcceptMyWorldPost)).isChecked());
    }

    /** The page feed order is a row like the others: choosing it must reach the server. */
    @Test
    public void pageFeedOrderIsSaved() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/account/feed-settings", FEED);
        TestServer.answer("PUT /api/v2/account/feed-settings", "{}");
        // Built directly rather than through openFromSettings, since only the page row's save is
        // under test.
        FeedSettingsActivity feed = Robolectric.buildActivity(FeedSettingsActivity.class).setup().get();
        TestServer.await(() -> feed.findViewById(ViewIds.contentContainer).getVisibility() == View.VISIBLE);
        feed.findViewById(ViewIds.pageCommentsContainer).performClick();
        TestServer.await(() -> !TestServer.requests("PUT /api/v2/account/feed-settings").isEmpty());
        String body = TestServer.requests("PUT /api/v2/account/feed-settings").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"pageFeedOrder\":\"comment\""));
    }

    /** Fault: offline, two quick feed order taps each showed the one no-internet dialog; adding it twice crashed the app. */
    @Test
    public void twoFeedOrderTapsOfflineShowOneNoInternetDialog() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/account/feed-settings", FEED);
        // DISCONNECT_AFTER_REQUEST reads each PUT and then drops the connection, so every save
        // fails on the network, and the test expects this failure to bring up the no-internet
        // dialog.
        TestServer.answer("PUT /api/v2/account/feed-settings", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        FeedSettingsActivity feed = Robolectric.buildActivity(FeedSettingsActivity.class).setup().get();
        TestServer.await(() -> feed.findViewById(ViewIds.contentContainer).getVisibility() == View.VISIBLE);
        // Trampoline runs io-scheduled work on the calling thread, so each performClick sends its
        // request and fails before returning.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline()); // each tap's save ends before the next tap
        try {
            feed.findViewById(ViewIds.myWorldCommentsContainer).performClick();
            feed.findViewById(ViewIds.pageCommentsContainer).performClick();
        } finally {
            // Reset in finally, so later tests get the normal io scheduler even if a click throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        shadowOf(feed.getMainLooper()).idle(); // both failures reach the main thread
        // Counts the no-internet fragments among all fragments: two failures must still leave
        // exactly one.
        assertEquals(1, feed.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NoInternetDialogFragment).count());
    }

    /** The feed settings cannot be loaded: the user is told, and the settings stay hidden. */
    @Test
    public void feedSettingsLoadErrorIsShown() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // A 500 reply fails the load, which the screen reports with the common error text.
        TestServer.answer("GET /api/v2/account/feed-settings", new MockResponse().setResponseCode(500).setBody("{}"));
        FeedSettingsActivity feed = Robolectric.buildActivity(FeedSettingsActivity.class).setup().get();
        TestServer.await(() -> shows(feed, feed.getString(R.string.common_something_went_wrong)));
        // INVISIBLE, as the content container keeps its space while its settings stay hidden.
        assertEquals(View.INVISIBLE, feed.findViewById(ViewIds.contentContainer).getVisibility());
        // A failed load must send no save.
        assertTrue(TestServer.requests("PUT").isEmpty());
    }

    /**
     * The e-mail settings load the account's choices; ticking "subscribe to updates" saves both.
     * Fault: the screen had no progressView, so the loaded choices never showed.
     */
    @Test
    public void emailNotificationsSubscribeIsSaved() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The load uses the field subscribeToUpdateMails, while the PUT below uses
        // subscribeToUpdates. The two names differ on purpose between the read and the write.
        TestServer.answer("GET /api/v2/account", "{\"id\":\"u1\",\"emailNotifications\":true,\"subscribeToUpdateMails\":false}");
        TestServer.answer("PUT /api/v2/account/email-notifications", "{}");
        Activity email = openFromSettings(R.string.settings_label_email_notifications, EmailNotificationsActivity.class);
        TestServer.await(() -> email.findViewById(ViewIds.contentContainer).getVisibility() == View.VISIBLE);
        assertTrue(((CompoundButton) email.findViewById(ViewIds.swEmailSettings)).isChecked());
        // Showing the loaded choices saves them once (each change of the switch saves).
        TestServer.await(() -> TestServer.requests("PUT /api/v2/account/email-notifications").size() == 1);
        // The subscribe row starts false from the load, so this tap turns it to true and triggers
        // the second save.
        email.findViewById(ViewIds.subscribeToUpdate).performClick();
        TestServer.await(() -> TestServer.requests("PUT /api/v2/account/email-notifications").size() == 2);
        // The second save, at index 1, holds both choices: the unchanged true notifications switch
        // and the new subscription.
        assertEquals("{\"emailNotifications\":true,\"subscribeToUpdates\":true}",
                TestServer.requests("PUT /api/v2/account/email-notifications").get(1).getBody().readUtf8());
        // The progress view is hidden once the loaded choices are shown.
        assertEquals(View.GONE, email.findViewById(ViewIds.progressView).getVisibility());
    }

    /** Fault: opening the screen saved the switch and the checkbox before it showed the loaded choices in them. */
    @Test
    public void openingEmailNotificationsSavesTheLoadedChoices() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/account", "{\"id\":\"u1\",\"emailNotifications\":true,\"subscribeToUpdateMails\":true}");
        TestServer.answer("PUT /api/v2/account/email-notifications", "{}");
        openFromSettings(R.string.settings_label_email_notifications, EmailNotificationsActivity.class);
        // Waits for the first save, which showing the loaded values triggers.
        TestServer.await(() -> !TestServer.requests("PUT /api/v2/account/email-notifications").isEmpty());
        // Both values were true in the load, so this body proves the first save carries the loaded
        // choices and not the controls' defaults.
        assertEquals("{\"emailNotifications\":true,\"subscribeToUpdates\":true}",
                TestServer.requests("PUT /api/v2/account/email-notifications").get(0).getBody().readUtf8());
    }

    /** Privacy and sharing: the rows show the stored settings; "show me in search results" is turned off. */
    @Test
    public void privacySearchVisibilityIsSaved() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The batch reply is a JSON array of three sub-replies, each with a code and a body that
        // is itself an escaped JSON string. Only the first body sets isPublicProfileActive.
        TestServer.answer("POST /api/v2/batch", "[{\"code\":200,\"body\":\"{\\\"isPublicProfileActive\\\":true}\"},"
                + "{\"code\":200,\"body\":\"{}\"},{\"code\":200,\"body\":\"{}\"}]");
        TestServer.answer("PUT /api/v2/profile/privacy", "{}");
        Activity privacy = openFromSettings(R.string.settings_label_privacy_sharing, PrivacySharingActivity.class);
        TestServer.await(() -> privacy.findViewById(ViewIds.contentContainer).getVisibility() == View.VISIBLE);
        CheckBox inSearch = privacy.findViewById(ViewIds.chbIncludeToMeWeSearch);
        // The search box starts ticked before any change is made.
        assertTrue(inSearch.isChecked());
        privacy.findViewById(ViewIds.includeToMeWeSearch).performClick();
        TestServer.await(() -> !TestServer.requests("PUT /api/v2/profile/privacy").isEmpty());
        // The body holds only includeInSearch, so this screen sends just the changed setting and
        // not the whole privacy set.
        assertEquals("{\"includeInSearch\":false}", TestServer.requests("PUT /api/v2/profile/privacy").get(0).getBody().readUtf8());
        assertFalse(inSearch.isChecked());
    }

    @After
    public void closeWindows() {
        // Runs after every test, pass or fail, so windows left by one test cannot affect the next.
        TestServer.closeWindows();
    }

    /** Opens SettingsActivity as the options menu does, taps the row with this label, opens the screen it starts. */
    static <T extends Activity> T openFromSettings(int label, Class<T> type) {
        // Each row is expected to hold a TextView with id R.id.label. A row without one makes text
        // null and getText throws.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup rows = settings.findViewById(ViewIds.container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.label);
            // contentEquals compares characters, so the label matches even when the row's text is
            // a styled CharSequence.
            if (settings.getString(label).contentEquals(text.getText())) {
                // There is no break, so every row with this label is clicked.
                rows.getChildAt(i).performClick();
            }
        }
        // If no row matched, nothing was started and next is null, so the next line fails with an
        // exception instead of opening the wrong screen.
        Intent next = shadowOf(settings).getNextStartedActivity();
        // Checks the started screen is the one the caller expects before building it with the
        // intent and its extras.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** True when a shown view of the activity (a snackbar included) has this text. */
    public static boolean shows(Activity activity, String text) {
        // Starting at the decor view covers the whole window, not only the content view, which is
        // why a snackbar is found.
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // isShown requires the view and all its ancestors to be visible and attached, so hidden
        // text never matches.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            // Depth-first search: the first match in any child ends the search.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // A leaf view that is not a shown TextView with this text, or a group where no child
        // matched, gives false.
        return false;
    }
}
