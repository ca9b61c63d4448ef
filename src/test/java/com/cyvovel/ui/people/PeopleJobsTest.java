/*
 * Robolectric tests for the people screens: team directory, profiles, contact and guest
 * invitations, suggestions, blocking and contact requests. Each test starts TestServer, logs in
 * and scripts the answers a screen needs. It then builds the screen with open and drives it with
 * Finger taps. Results are checked through the texts a screen shows, the intents it starts and the
 * request bodies TestServer recorded. texts, rowWith, started and awaitProfileFeed are shared
 * helpers; NotificationJobsTest also calls texts and rowWith, so their behaviour affects both
 * classes.
 */
package com.cyvovel.ui.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.TestServer;
import com.cyvovel.pro.R;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;

import com.cyvovel.component.phoneContactsInvitation.InvitePhoneContactsActivity;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.ui.activity.BlockedContactsActivity;
import com.cyvovel.ui.activity.InviteContactsActivity;
import com.cyvovel.component.profile.ProfileActivity;
import com.cyvovel.ui.activity.MembersInviteActivity;
import com.cyvovel.ui.activity.SuggestContactsActivity;
import com.cyvovel.ui.component.NoInternetDialogFragment;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import com.cyvovel.ui.activity.TeamMembersActivity;
import com.cyvovel.ui.activity.UserContactsActivity;
import com.cyvovel.ui.activity.CommunityQRCodeActivity;
import com.cyvovel.sqlite.model.Page;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** People: team directory, profile, invitations, guests, suggestions, blocking. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {
    /**
     * JSON for user u2 with an avatar link. It is pasted into several answers so that each screen
     * sees the same user.
     */
    static final String BOB = "{\"id\":\"u2\",\"name\":\"Bob Stone\",\"_links\":{\"avatar\":{\"href\":\"/a/u2\"}}}";

    /**
     * Runs the screen through its full lifecycle with setup(). A null intent stands for a plain
     * explicit intent to that screen with no extras.
     */
    static Activity open(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent != null ? intent
                : new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @After
    public void closeWindows() {
        // @After runs after each test even when it failed, so this clean-up happens on every path.
        TestServer.closeWindows();
    }

    @Test
    public void teamDirectoryListsMembersWithCount() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The counters report 2 members while the list below returns one row. The title must
        // therefore come from the counters, not from the row count.
        TestServer.answer("GET /api/v2/pro/team/members/counters", "{\"members\":2,\"admins\":1,\"invited\":0,\"deactivated\":0,\"inactive\":0}");
        TestServer.answer("GET /api/v2/pro/team/members?", "{\"contacts\":[{\"user\":" + BOB + "}]}");
        Activity team = open(TeamMembersActivity.class, null);
        TestServer.await(() -> texts(team.getWindow().getDecorView()).contains("Bob Stone"));
        // The expected title is the team members string followed by " (2)", the members counter.
        assertEquals(team.getString(R.string.contacts_text_team_members) + " (2)", team.getTitle().toString());
        Finger.tap(rowWith(team.findViewById(R.id.rvContacts), "Bob Stone"));
        // The tapped row must open ProfileActivity with userId u2, the id of the listed user.
        Intent profile = started(team);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u2", profile.getStringExtra("userId"));
    }

    @Test
    public void unblockRemovesContactFromBlockedList() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/mycontacts/blocked", "{\"contacts\":[]}");
        // The bare path answers with no contacts, and the offset=0 page holds the single blocked
        // user u3.
        TestServer.answer("GET /api/v2/mycontacts/blocked?offset=0", "{\"contacts\":[{\"id\":\"u3\",\"name\":\"Carl Noise\"}]}");
        TestServer.answer("DELETE /api/v2/mycontacts/contact/unblock", "{}");
        Activity blocked = open(BlockedContactsActivity.class, null);
        View list = blocked.findViewById(R.id.rvBlockedContacts);
        TestServer.await(() -> texts(list).contains("Carl Noise"));
        // findViewById returns the first unblock button in the list, which belongs to u3 because
        // that is the only row.
        Finger.tap(list.findViewById(R.id.unblock));
        TestServer.await(() -> !texts(list).contains("Carl Noise"));
        RecordedRequest unblock = TestServer.requests("DELETE /api/v2/mycontacts/contact/unblock").get(0);
        // The unblock DELETE carries a form body naming the user: userId=u3.
        assertEquals("userId=u3", unblock.getBody().readUtf8());
        // With the only blocked contact gone, the empty-state view must be visible.
        assertEquals(View.VISIBLE, blocked.findViewById(R.id.tvEmptyRequest).getVisibility());
    }


    @Test
    public void inviteColleagueFromAddressBook() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("POST /api/v2/pro/team/invite", "{}");
        // Grants READ_CONTACTS and registers PhoneBook under the com.android.contacts authority.
        // Address book queries then read PhoneBook's one row.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        Activity invite = open(InvitePhoneContactsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                InvitePhoneContactsActivity.class).putExtra("group", ContactsGroup.getInstance()));
        TestServer.await(() -> texts(invite.getWindow().getDecorView()).contains("Dan Phone"));
        // Fault: the field, a list header inflated without its parent, was about 12 px wide and had no hint.
        EditText field = invite.findViewById(R.id.etContact);
        assertEquals(invite.getString(R.string.contacts_label_email), String.valueOf(field.getHint()));
        // The address field must be exactly as wide as the list it heads.
        assertEquals(invite.findViewById(R.id.rvContent).getWidth(), field.getWidth());
        Finger.tap(field);
        field.setText("dan@example.com");
        // clickMenuItem triggers the Send menu item as if it had been tapped in the action bar.
        shadowOf(invite).clickMenuItem(R.id.action_send);
        TestServer.await(() -> !TestServer.requests("POST /api/v2/pro/team/invite").isEmpty());
        // The body must hold one email invitee with the typed address and nothing else.
        assertEquals("{\"emailInvitees\":[{\"email\":\"dan@example.com\"}]}",
                TestServer.requests("POST /api/v2/pro/team/invite").get(0).getBody().readUtf8());
    }

    /** Fault: after a refused invitation Send stayed hidden, though the address was still in the field. */
    @Test
    public void refusedInviteLeavesSendForARetry() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // A 500 answer to the invite makes the send fail. The error text must appear, and Send
        // must remain visible.
        TestServer.answer("POST /api/v2/pro/team/invite", new MockResponse().setResponseCode(500).setBody("{}"));
        Activity invite = open(InvitePhoneContactsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                InvitePhoneContactsActivity.class).putExtra("group", ContactsGroup.getInstance()));
        ((EditText) invite.findViewById(R.id.etContact)).setText("dan@example.com");
        shadowOf(invite).clickMenuItem(R.id.action_send);
        TestServer.await(() -> texts(invite.getWindow().getDecorView()).contains(invite.getString(R.string.common_something_went_wrong)));
        assertTrue(shadowOf(invite).getOptionsMenu().findItem(R.id.action_send).isVisible());
    }

    /** Fault: cancelling the question before the contacts upload, or denying the permission, left the button hidden and its progress spinning. */
    @Test
    public void refusedContactsUploadLeavesTheButtonForARetry() throws Exception {
        TestServer.start();
        TestServer.logIn();
        Activity invite = open(InviteContactsActivity.class, null);
        Finger.tap(invite.findViewById(R.id.btnUploadPhoneContacts));
        // The first path cancels the explanation dialog with its negative button.
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(invite.findViewById(R.id.btnUploadPhoneContacts).isShown());
        assertFalse(invite.findViewById(R.id.buttonProgress).isShown());
        Finger.tap(invite.findViewById(R.id.btnUploadPhoneContacts));
        // The second path accepts the dialog, then reports the permission as denied with request
        // code 1. The button must again be shown and its progress hidden.
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        invite.onRequestPermissionsResult(1, new String[] {android.Manifest.permission.READ_CONTACTS}, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(invite.findViewById(R.id.btnUploadPhoneContacts).isShown());
        assertFalse(invite.findViewById(R.id.buttonProgress).isShown());
    }

    @Test
    public void profileOpensAndAsksForTheUser() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/mycontacts/user/u2", "{\"id\":\"u2\",\"name\":\"Bob Stone\",\"isContact\":true,"
                + "\"_links\":{\"avatar\":{\"href\":\"/a/u2\"},\"cover\":{\"href\":\"/c/u2\"}}}");
        open(ProfileActivity.class, ProfileActivity.createIntentForUser(RuntimeEnvironment.getApplication(),
                ContactsGroup.getInstance(), "Bob Stone", "u2"));
        // The test only checks that the profile asks for u2. Nothing in the answer is asserted.
        TestServer.await(() -> !TestServer.requests("GET /api/v2/mycontacts/user/u2").isEmpty());
    }

    @Test
    public void suggestContactsToAUser() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/pro/team/members?", "{\"contacts\":[]}");
        // The key spells out the first page of up to 30 members for suggestion to u2. The bare
        // members? key answers other forms with an empty list.
        TestServer.answer("GET /api/v2/pro/team/members?offset=0&maxResults=30&forSuggestionTo=u2",
                "{\"contacts\":[{\"id\":\"u3\",\"canSuggest\":true,\"user\":{\"id\":\"u3\",\"name\":\"Cleo Park\",\"_links\":{\"avatar\":{\"href\":\"/a/u3\"}}}}]}");
        TestServer.answer("POST /api/v2/mycontacts/suggestion", "{}");
        Activity suggest = open(SuggestContactsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SuggestContactsActivity.class)
                .putExtra("userId", "u2").putExtra("userName", "Bob Stone"));
        View list = suggest.findViewById(R.id.rvContacts);
        TestServer.await(() -> texts(list).contains("Cleo Park"));
        // Tapping the member adds them to the chosen strip, which must then become visible.
        Finger.tap(rowWith(list, "Cleo Park"));
        ViewGroup chosen = suggest.findViewById(R.id.contactsView);
        assertEquals(View.VISIBLE, chosen.getVisibility());
        // Child 1 of the strip is taken to be the send button.
        Finger.tap(chosen.getChildAt(1)); // Fault: the send button had no icon and was 0 px
        TestServer.await(() -> !TestServer.requests("POST /api/v2/mycontacts/suggestion").isEmpty());
        // The suggestion body names the receiver u2 and the suggested member u3.
        assertEquals("{\"to\":\"u2\",\"suggest\":[\"u3\"]}", TestServer.requests("POST /api/v2/mycontacts/suggestion").get(0).getBody().readUtf8());
    }

    /** Fault: a failed suggestions load showed nothing (the loader's null never reached the error branch). */
    @Test
    public void suggestionsLoadFailureShowsError() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The members list answers 500. The error text must show and the progress view must be
        // GONE.
        TestServer.answer("GET /api/v2/pro/team/members?", new MockResponse().setResponseCode(500).setBody("{}"));
        Activity suggest = open(SuggestContactsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SuggestContactsActivity.class)
                .putExtra("userId", "u2").putExtra("userName", "Bob Stone"));
        TestServer.await(() -> texts(suggest.getWindow().getDecorView()).contains(suggest.getString(R.string.common_something_went_wrong)));
        assertEquals(View.GONE, suggest.findViewById(R.id.progressView).getVisibility()); // Fault: the spinner stayed over the list
    }

    /**
     * Faults: a member search without network left the search spinning (the no-internet dialog now offers a retry);
     * a second search failing while that dialog was up showed it again, which crashed.
     */
    @Test
    public void directorySearchOfflineOffersRetry() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The bare members path, which search uses here, drops the connection after the request,
        // so the search sees a network failure. Paged loads with an offset get an empty list.
        TestServer.answer("GET /api/v2/pro/team/members", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        TestServer.answer("GET /api/v2/pro/team/members?offset", "{\"contacts\":[]}");
        TeamMembersActivity team = (TeamMembersActivity) open(TeamMembersActivity.class, null);
        MenuItem search = shadowOf(team).getOptionsMenu().findItem(R.id.action_search);
        TextView button = team.findViewById(R.id.action_search); // Fault: it had no icon nor word
        // The search action must show either a left compound drawable or some text.
        assertTrue(button.getCompoundDrawables()[0] != null || button.getText().length() > 0);
        Finger.tap(button);
        // Two queries in a row. The second fails while the first one's no-internet dialog may
        // still be up, and each pass expects the spinner gone and that dialog present.
        for (String query : new String[]{"ze", "zed"}) {
            ((SearchView) search.getActionView()).setQuery(query, false);
            // Child 1 of the search plate is taken to be the search progress view.
            View spinner = ((ViewGroup) team.findViewById(R.id.search_plate)).getChildAt(1);
            // Advances the main looper by 2 seconds so delayed work posted by the query can run
            // before the wait.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            TestServer.await(() -> spinner.getVisibility() == View.GONE
                    && team.getSupportFragmentManager().findFragmentByTag("") instanceof NoInternetDialogFragment);
        }
    }

    /** Fault: when the server has no blocked contacts left, the list kept showing the stored ones. */
    @Test
    public void blockedListFollowsServerWhenEmpty() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/mycontacts/blocked", "{\"contacts\":[]}");
        // The first open stores u3 as blocked from the offset=0 page.
        TestServer.answer("GET /api/v2/mycontacts/blocked?offset=0", "{\"contacts\":[{\"id\":\"u3\",\"name\":\"Carl Noise\"}]}");
        Activity first = open(BlockedContactsActivity.class, null);
        TestServer.await(() -> texts(first.findViewById(R.id.rvBlockedContacts)).contains("Carl Noise"));
        // Re-answering the same key with an empty page makes the second screen's load report
        // nobody blocked.
        TestServer.answer("GET /api/v2/mycontacts/blocked?offset=0", "{\"contacts\":[]}");
        Activity later = open(BlockedContactsActivity.class, null);
        // Two offset=0 requests mean the second screen has asked the server itself. After that, u3
        // must disappear and the empty-state view must show.
        TestServer.await(() -> TestServer.requests("GET /api/v2/mycontacts/blocked?offset=0").size() == 2);
        TestServer.await(() -> !texts(later.findViewById(R.id.rvBlockedContacts)).contains("Carl Noise"));
        assertEquals(View.VISIBLE, later.findViewById(R.id.tvEmptyRequest).getVisibility());
    }

    /** Fault: a later (empty) page replaced the stored blocked list, so unblocking one showed nobody blocked. */
    @Test
    public void secondBlockedContactStaysAfterTheFirstIsUnblocked() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/mycontacts/blocked", "{\"contacts\":[]}");
        // Two blocked contacts on the first page.
        TestServer.answer("GET /api/v2/mycontacts/blocked?offset=0", "{\"contacts\":[{\"id\":\"u3\",\"name\":\"Carl Noise\"},{\"id\":\"u4\",\"name\":\"Dora Mute\"}]}");
        TestServer.answer("DELETE /api/v2/mycontacts/contact/unblock", "{}");
        Activity blocked = open(BlockedContactsActivity.class, null);
        View list = blocked.findViewById(R.id.rvBlockedContacts);
        TestServer.await(() -> texts(list).contains("Dora Mute"));
        // The next page is requested at offset 2, the count already loaded, and answered with
        // nothing. Waiting for it ensures the empty later page has arrived before the unblock.
        TestServer.await(() -> !TestServer.requests("GET /api/v2/mycontacts/blocked?offset=2").isEmpty());
        Finger.tap(rowWith(list, "Carl Noise").findViewById(R.id.unblock));
        TestServer.await(() -> !texts(list).contains("Carl Noise"));
        // After u3 is unblocked, u4 must remain and the empty-state view must stay GONE.
        assertTrue(texts(list).contains("Dora Mute"));
        assertEquals(View.GONE, blocked.findViewById(R.id.tvEmptyRequest).getVisibility());
    }

    /** Fault: no button of someone's profile opened their contacts. */
    @Test
    public void profileOpensTheUsersContacts() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // canSeeContacts true and contactsCount 1 are what make the contacts button with the count
        // appear.
        TestServer.answer("GET /api/v2/mycontacts/user/u2", "{\"id\":\"u2\",\"name\":\"Bob Stone\",\"firstName\":\"Bob\",\"isContact\":true,"
                + "\"canSeeContacts\":true,\"contactsCount\":1,\"_links\":{\"avatar\":{\"href\":\"/a/u2\"},\"cover\":{\"href\":\"/c/u2\"}}}");
        TestServer.answer("GET /api/v2/mycontacts/user/u2/contacts", "{\"contacts\":[{\"id\":\"u3\",\"userId\":\"u3\",\"name\":\"Cleo Park\"}]}");
        Activity profile = open(ProfileActivity.class, ProfileActivity.createIntentForUser(RuntimeEnvironment.getApplication(),
                ContactsGroup.getInstance(), "Bob Stone", "u2"));
        // The button label is the contacts string followed by " (1)", the count from the profile
        // answer.
        String button = profile.getString(R.string.settings_label_contacts) + " (1)";
        TestServer.await(() -> profile.findViewById(R.id.actionsView) != null && rowWith(profile.findViewById(R.id.actionsView), button) != null);
        // Waits for the posts feed's relayout before tapping, as the awaitProfileFeed Javadoc
        // describes.
        awaitProfileFeed(profile);
        Finger.tap(rowWith(profile.findViewById(R.id.actionsView), button)); // Fault: every button but the first was 0 px wide
        // The started intent must carry userId u2. It is then opened directly to check that the
        // user's contacts list shows u3.
        Intent intent = started(profile);
        assertEquals("u2", intent.getStringExtra("userId"));
        Activity contacts = open(UserContactsActivity.class, intent);
        TestServer.await(() -> texts(contacts.findViewById(R.id.rvContacts)).contains("Cleo Park"));
    }

    /** Faults: the invite screens had no title, and a page's had no QR-code and share-link rows. */
    @Test
    public void pageInviteScreenShowsItsTitleAndQrRow() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The page's contacts answer has no followers and an empty nextPage link.
        TestServer.answer("GET /api/v2/pages/page/p1/contacts", "{\"followers\":[],\"_links\":{\"nextPage\":{}}}");
        Activity invite = open(MembersInviteActivity.class, new Intent(RuntimeEnvironment.getApplication(), MembersInviteActivity.class)
                .putExtra("page", Page.createSimplePage("p1", "Jazz Club")));
        String qr = invite.getString(R.string.pages_label_share_page_qr_code);
        TestServer.await(() -> texts(invite.findViewById(R.id.rvContacts)).contains(qr));
        // The title must be the share-this-page string.
        assertEquals(invite.getString(R.string.pages_label_share_this_page), invite.getTitle().toString());
        // rowWith is applied twice: first to find the list row holding the QR text, then the
        // direct child of that row holding it. That child is the view tapped.
        Finger.tap(rowWith(rowWith(invite.findViewById(R.id.rvContacts), qr), qr));
        // The tap must start CommunityQRCodeActivity.
        assertEquals(CommunityQRCodeActivity.class.getName(), started(invite).getComponent().getClassName());
    }

    /** The device's address book: one contact with an email. */
    public static class PhoneBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Email lookups are told apart from contact lookups by "data" in the URI path. Both
            // kinds return one row for contact id "7", which links the contact's name to its
            // email.
            boolean emails = uri.getPath().contains("data");
            MatrixCursor cursor = new MatrixCursor(emails ? new String[]{"contact_id", "data1"}
                    : new String[]{"_id", "display_name", "photo_thumb_uri"});
            cursor.addRow(emails ? new Object[]{"7", "dan@example.com"} : new Object[]{"7", "Dan Phone", null});
            return cursor;
        }
        /**
         * Only queries are served. The write methods change nothing: insert returns null, and
         * delete and update report 0 rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void inviteGuestsToGroup() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/pro/team/guests", "{\"members\":[]}");
        // The guests search with an empty string and offset 0 returns one guest, u5, not yet in
        // the group.
        TestServer.answer("GET /api/v2/pro/team/guests?searchStr=&offset=0", "{\"members\":[{\"inGroup\":false,\"user\":{\"id\":\"u5\",\"name\":\"Gail Guest\",\"_links\":{\"avatar\":{\"href\":\"/a/u5\"}}}}]}");
        TestServer.answer("POST /api/v2/pro/team/guests/g1", "{}");
        // The group g1 named Design that the guests are invited to. It is passed in the intent
        // together with the INVITING_GUESTS flag.
        Group group = Group.create("g1", "Design", 0xff0000ff);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MembersInviteActivity.class)
                .putExtra("group", group).putExtra("INVITING_GUESTS", true);
        Activity members = open(MembersInviteActivity.class, intent);
        TestServer.await(() -> texts(members.getWindow().getDecorView()).contains("Gail Guest"));
        // Collections.frequency checks that the guest is listed exactly once among all shown
        // texts.
        assertEquals(1, java.util.Collections.frequency(texts(members.getWindow().getDecorView()), "Gail Guest"));
        Finger.tap(rowWith(members.findViewById(R.id.rvContacts), members.getString(R.string.pro_guests_label_invite_guests)));
        // The invite-guests row must start a screen whose intent carries type 1. That intent then
        // opens the email invite screen.
        Intent byEmail = started(members);
        assertEquals(1, byEmail.getIntExtra("type", 0));
        Activity invite = open(InvitePhoneContactsActivity.class, byEmail);
        Finger.tap(invite.findViewById(R.id.etContact));
        ((EditText) invite.findViewById(R.id.etContact)).setText("gail@example.com");
        // Fault: the Send button had no word nor icon.
        TextView send = invite.findViewById(R.id.action_send);
        // Send is tapped only once it is shown and laid out with a non-zero width.
        TestServer.await(() -> send.isShown() && send.getWidth() > 0);
        assertEquals(invite.getString(R.string.common_send), send.getText().toString());
        Finger.tap(send);
        TestServer.await(() -> !TestServer.requests("POST /api/v2/pro/team/guests/g1").isEmpty());
        // The guest invite body must hold one email invitee with the typed address, sent to the
        // group's guests path.
        assertEquals("{\"emailInvitees\":[{\"email\":\"gail@example.com\"}]}",
                TestServer.requests("POST /api/v2/pro/team/guests/g1").get(0).getBody().readUtf8());
    }

    /** The More tab's contact requests row lists the requests and suggestions; ignoring a suggestion is sent and drops it. */
    @Test
    public void moreTabListsContactInvitationsAndIgnoresASuggestion() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // One Contact request from u2, and one Suggestion i2 that names invitee u3 and suggester
        // u4.
        TestServer.answer("GET /api/v2/mycontacts/invitations", "{\"contacts\":[{\"id\":\"i1\",\"invitationType\":\"Contact\",\"user\":" + BOB
                + "},{\"id\":\"i2\",\"invitationType\":\"Suggestion\",\"invitee\":{\"id\":\"u3\",\"name\":\"Carl Noise\",\"_links\":{\"avatar\":{\"href\":\"/a/u3\"}}},"
                + "\"suggester\":{\"id\":\"u4\",\"name\":\"Dee Ray\",\"_links\":{\"avatar\":{\"href\":\"/a/u4\"}}}}]}");
        TestServer.answer("POST /api/v2/mycontacts/suggestion/i2/ignore", "{}");
        // A one-element array lets the anonymous listener hand the opened socket back to the test.
        okhttp3.WebSocket[] socket = new okhttp3.WebSocket[1];
        // The /indexWS request is upgraded to a WebSocket. onOpen keeps the server side, so the
        // test can push messages to the app.
        TestServer.answer("GET /indexWS", new MockResponse().withWebSocketUpgrade(new okhttp3.WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) {
                socket[0] = webSocket;
            }
        }));
        Activity main = Robolectric.buildActivity(com.cyvovel.ui.activity.MainActivity.class,
                new Intent().putExtra("opened_from_team_switching", true)).setup().get();
        TestServer.await(() -> socket[0] != null);
        // A NEW-CONTACT-INVITATION message with count 2. The More tab's contact requests row must
        // then show "2".
        socket[0].send("{\"msgType\":\"NEW-CONTACT-INVITATION\",\"messageNo\":1,\"data\":{\"count\":2}}");
        View grid = main.findViewById(R.id.optionsGrid);
        String label = main.getString(R.string.contacts_request);
        TestServer.await(() -> rowWith(grid, label) != null && texts(rowWith(grid, label)).contains("2"));
        Finger.tap(rowWith(grid, label));
        // Opens the screen the row's tap started, using the same intent.
        Activity requests = open(com.cyvovel.ui.activity.GroupApplicationsActivity.class, started(main));
        android.support.v7.widget.RecyclerView list = requests.findViewById(R.id.rvContacts);
        String suggestion = requests.getString(R.string.contacts_suggestions_text_suggestion_contact, "Carl Noise", "Dee Ray");
        TestServer.await(() -> texts(list).contains("Bob Stone " + requests.getString(R.string.contacts_contact_request_be_your_contact)));
        assertEquals(requests.getString(R.string.contacts_request), ((android.support.v7.widget.Toolbar) requests.findViewById(R.id.toolbar)).getTitle());
        String suggestions = requests.getString(R.string.contacts_suggestions_text_suggestions_from_contacts);
        // Scrolls 100 px on each check until the suggestions header and the suggestion row are
        // both present. A RecyclerView only holds children for rows that are laid out.
        TestServer.await(() -> {
            list.scrollBy(0, 100);
            return texts(list).contains(suggestions) && texts(list).contains(suggestion);
        });
        // Fault: each row showed every view its holder may use (a request was 411 px of 470), so Ignore was off the screen.
        assertTrue(!texts(list).contains(requests.getString(R.string.chat_actions_chat)));
        // The decline view on the suggestion row must send one ignore POST for i2 and remove the
        // row.
        Finger.tap(rowWith(list, suggestion).findViewById(R.id.decline));
        TestServer.await(() -> !texts(list).contains(suggestion));
        assertEquals(1, TestServer.requests("POST /api/v2/mycontacts/suggestion/i2/ignore").size());
    }

    /**
     * A profile's header, its buttons with it, is the first row of the list of the user's posts, whose answer comes after
     * the buttons show (here a 404: "Something went wrong"). That answer lays the list out anew, taking the header off the
     * window and back, which cancels the click of a tap made just before it; a tap waits for it, as a user sees it.
     */
    public static void awaitProfileFeed(Activity profile) throws Exception {
        String error = profile.getString(R.string.common_something_went_wrong);
        // The error text comes from the 404 feed answer, so its appearance means the relayout
        // described above has happened.
        TestServer.await(() -> texts(profile.getWindow().getDecorView()).contains(error));
    }

    /** The screen that this one started: a finger's tap is handled on the main looper after the touch. */
    static Intent started(Activity screen) throws Exception {
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it took. getNextStartedActivity
        // removes it, so a second call would not return it again.
        TestServer.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The row (direct child) of a list that shows the text. */
    public static View rowWith(View list, String text) {
        // Checks only direct children, each with all its descendant texts. The first match wins,
        // and null means no current child shows the text; for a RecyclerView that covers only the
        // rows laid out.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (texts(((ViewGroup) list).getChildAt(i)).contains(text)) {
                return ((ViewGroup) list).getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Walks every descendant depth-first in child order. Text is added only from TextViews whose
     * isShown is true, so nothing under a hidden or detached parent contributes.
     */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            found.add(com.cyvovel.ShownText.checked((TextView) view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
