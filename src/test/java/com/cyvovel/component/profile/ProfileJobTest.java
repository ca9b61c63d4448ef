package com.cyvovel.component.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.ListPopupWindow;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.TestServer;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry;
import com.cyvovel.ui.dialog.CropImageDialog;
import com.cyvovel.ui.feed.FeedJobsTest;
import com.cyvovel.ui.services.AvatarUploadingService;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.AccountSettingsActivity;
import com.cyvovel.ui.activity.PostActionsTest;
import com.cyvovel.ui.people.PeopleJobsTest;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Profile view/edit. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Test
    public void anotherUsersProfileShowsTheirName() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/mycontacts/user/u2", "{\"id\":\"u2\",\"name\":\"Bob Stone\",\"isContact\":true,"
                + "\"_links\":{\"avatar\":{\"href\":\"/a/u2\"},\"cover\":{\"href\":\"/c/u2\"}}}");
        ProfileActivity profile = openProfile("Bob Stone", "u2");
        TestServer.await(() -> !TestServer.requests("GET /api/v2/mycontacts/user/u2").isEmpty());
        UserProfileView header = profile.getProfileView$cyvovel_pro();
        // The loaded contact gets the header's action buttons (chat at least).
        TestServer.await(() -> ((ViewGroup) header.findViewById(R.id.actionsView)).getChildCount() > 0);
        assertEquals("Bob Stone", ((TextView) header.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(profile.getString(R.string.user_profile_label_title) + " - Bob Stone", profile.getTitle().toString());
    }

    /** Fault: the About button of someone's profile did nothing; it now shows what they wrote about themselves. */
    @Test
    public void aboutShowsTheUsersDetails() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/mycontacts/user/u2", "{\"id\":\"u2\",\"name\":\"Bob Stone\",\"isContact\":true,"
                + "\"profile\":{\"text\":\"Jazz pianist\"},\"_links\":{\"avatar\":{\"href\":\"/a/u2\"},\"cover\":{\"href\":\"/c/u2\"}}}");
        ProfileActivity profile = openProfile("Bob Stone", "u2");
        View actions = profile.getProfileView$cyvovel_pro().findViewById(R.id.actionsView);
        String about = profile.getString(R.string.common_about);
        TestServer.await(() -> PostActionsTest.texts(actions).contains(about));
        PeopleJobsTest.awaitProfileFeed(profile);
        assertTrue(!PostActionsTest.texts(profile.getProfileView$cyvovel_pro()).contains("Jazz pianist"));
        Finger.tap(PeopleJobsTest.rowWith(actions, about));
        TestServer.await(() -> PostActionsTest.texts(profile.getProfileView$cyvovel_pro()).contains("Jazz pianist"));
    }

    /** Fault: the NSFW covers had no size and drew nothing, so a stranger's NSFW avatar and cover showed plainly. */
    @Test
    public void nsfwAvatarAndCoverAreCoveredForAStranger() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/mycontacts/user/u2", "{\"id\":\"u2\",\"name\":\"Bob Stone\",\"isContact\":false,"
                + "\"_links\":{\"avatar\":{\"href\":\"/a/u2\",\"nsfw\":true},\"cover\":{\"href\":\"/c/u2\"}}}");
        ProfileActivity profile = openProfile("Bob Stone", "u2");
        View header = profile.getProfileView$cyvovel_pro();
        TestServer.await(() -> header.findViewById(R.id.nsfw).getVisibility() == View.VISIBLE);
        for (int[] coverAndHidden : new int[][]{{R.id.nsfw, R.id.userAvatar}, {R.id.nsfwCover, R.id.imageBackground}}) {
            View cover = header.findViewById(coverAndHidden[0]);
            Rect covered = new Rect();
            Rect hidden = new Rect();
            cover.getGlobalVisibleRect(covered);
            header.findViewById(coverAndHidden[1]).getGlobalVisibleRect(hidden);
            assertTrue(cover.getBackground() != null && covered.contains(hidden));
            Finger.tap(cover); // on top where it is drawn
        }
    }

    @Test
    public void ownStatusIsEditedAndSavedToThePublicProfile() throws Exception {
        TestServer.start();
        TestServer.answer("PUT /api/v2/profile/public", "{}");
        ProfileActivity profile = saveOwnStatus("Jazz and blues", null);
        JSONObject sent = new JSONObject(TestServer.requests("PUT /api/v2/profile/public").get(0).getBody().readUtf8());
        assertEquals("Jazz and blues", sent.getJSONObject("status").getString("listening"));
        String listening = profile.getString(R.string.contacts_label_listening_to) + " Jazz and blues";
        TestServer.await(() -> PostActionsTest.texts(profile.getProfileView$cyvovel_pro()).contains(listening));
    }

    /** Fault: the own profile's contact fields had a length limit of 0, so a typed city was dropped and saved empty. */
    @Test
    public void cityTypedIntoTheOwnProfileIsSaved() throws Exception {
        TestServer.start();
        TestServer.answer("PUT /api/v2/profile/public", "{}");
        saveOwnStatus("Jazz", "Oslo");
        JSONObject sent = new JSONObject(TestServer.requests("PUT /api/v2/profile/public").get(0).getBody().readUtf8());
        assertEquals("Oslo", sent.getString("currentCity"));
    }

    @Test
    public void refusedSaveIsReported() throws Exception {
        TestServer.start();
        TestServer.answer("PUT /api/v2/profile/public", new MockResponse().setResponseCode(500).setBody("{}"));
        ProfileActivity profile = saveOwnStatus("Jazz and blues", null);
        String error = profile.getString(R.string.common_something_went_wrong);
        TestServer.await(() -> PostActionsTest.texts(profile.getWindow().getDecorView()).contains(error));
    }

    /** A contact request's Accept on the requester's profile is sent, and the request's buttons go. */
    @Test
    public void contactRequestIsAcceptedOnTheProfile() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/mycontacts/user/u2", "{\"id\":\"u2\",\"name\":\"Bob Stone\",\"contactInvitationToConfirm\":\"i1\","
                + "\"_links\":{\"avatar\":{\"href\":\"/a/u2\"},\"cover\":{\"href\":\"/c/u2\"}}}");
        TestServer.answer("GET /api/v2/mycontacts/invitations", "{\"contacts\":[{\"id\":\"i1\",\"invitationType\":\"Contact\","
                + "\"user\":{\"id\":\"u2\",\"name\":\"Bob Stone\",\"_links\":{\"avatar\":{\"href\":\"/a/u2\"}}}}]}");
        TestServer.answer("POST /api/v2/mycontacts/invite/i1/confirm", "{}");
        ProfileActivity profile = openProfile("Bob Stone", "u2");
        View header = profile.getProfileView$cyvovel_pro();
        String accept = profile.getString(R.string.common_accept);
        TestServer.await(() -> PostActionsTest.texts(header).contains(accept));
        assertTrue(PostActionsTest.texts(header).contains(profile.getString(R.string.common_decline)));
        PeopleJobsTest.awaitProfileFeed(profile);
        Finger.tap(PostActionsTest.find(header, accept));
        TestServer.await(() -> !PostActionsTest.texts(header).contains(accept));
        assertEquals(1, TestServer.requests("POST /api/v2/mycontacts/invite/i1/confirm").size());
    }

    /** One's own avatar: a picture from the gallery is cropped, uploaded, set as the avatar (posted once) and shown. */
    @Test
    public void ownAvatarFromTheGalleryIsUploaded() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/mycontacts/user/u1", "{\"id\":\"u1\",\"name\":\"Ann Lee\",\"_links\":{\"avatar\":{\"href\":\"/a/u1\"},\"cover\":{\"href\":\"/c/u1\"}}}");
        TestServer.answer("POST /api/v2/photo/up", "{\"id\":\"ph1\"}");
        TestServer.answer("POST /api/v2/profile/avatar", "{\"id\":\"u1\",\"_links\":{\"avatar\":{\"href\":\"/a/new\"}},"
                + "\"profile\":{\"_links\":{\"avatar\":{\"href\":\"/a/new\"}}}}");
        ProfileActivity profile = openProfile("Ann Lee", "u1");
        TestServer.await(() -> PostActionsTest.texts(profile.getProfileView$cyvovel_pro()).contains("Ann Lee"));
        PeopleJobsTest.awaitProfileFeed(profile);
        pickAvatarFromTheGallery(profile);
        View crop = ((CropImageDialog) profile.getSupportFragmentManager().getFragments().get(
                profile.getSupportFragmentManager().getFragments().size() - 1)).getView();
        TestServer.await(() -> crop.findViewById(R.id.progress).getVisibility() == View.GONE);
        Finger.tap(crop.findViewById(R.id.fabCrop));
        TestServer.await(() -> { // the presenter builds the upload's data on the io scheduler, then starts the service
            FeedJobsTest.runService(profile, AvatarUploadingService.class);
            return !TestServer.requests("POST /api/v2/profile/avatar").isEmpty();
        });
        assertTrue(TestServer.requests("POST /api/v2/photo/up").get(0).getBody().readUtf8().contains("Content-Type: image/jpeg"));
        assertEquals("{\"imageId\":\"ph1\",\"groupId\":\"contacts\"}", TestServer.requests("POST /api/v2/profile/avatar").get(0).getBody().readUtf8());
        // Fault: the answer was never read (counted failed and posted again); the profile now shows the new avatar.
        TestServer.await(() -> "/a/new".equals(((ProfilePresenter) profile.getPresenter$cyvovel_pro()).getProfile().userAvatar));
        assertEquals(1, TestServer.requests("POST /api/v2/profile/avatar").size());
    }

    /**
     * The birthday row of the account settings: month and day are picked from their lists and saved.
     * Fault: the month picker was a day picker (no dayMonthMode), so no month could be chosen.
     */
    @Test
    public void birthdayIsPickedAndSaved() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("PUT /api/v2/account/birthday", "{}");
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        settings.findViewById(R.id.birthday).performClick();
        settings.getSupportFragmentManager().executePendingTransactions();
        // Fault: the month and day pickers were empty fields that said nothing of what they hold.
        assertEquals(settings.getString(R.string.account_settings_hint_birth_month),
                String.valueOf(((TextView) settings.findViewById(R.id.etBirthMonth)).getHint()));
        pick(settings.findViewById(R.id.etBirthMonth), 2); // March
        pick(settings.findViewById(R.id.etBirthDay), 13);
        Finger.tap(settings.findViewById(R.id.btnChangeBirthday));
        TestServer.await(() -> settings.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertEquals("{\"month\":3,\"day\":14,\"allowSeeMyBirthday\":false}",
                TestServer.requests("PUT /api/v2/account/birthday").get(0).getBody().readUtf8());
    }

    /** Taps the picker (a DayMonthPickerView) and the item at this position of the list it opens. */
    private static void pick(View picker, int position) throws Exception {
        Finger.tap(picker);
        java.lang.reflect.Field list = picker.getClass().getDeclaredField("popupWindow");
        list.setAccessible(true);
        ((ListPopupWindow) list.get(picker)).performItemClick(position);
    }

    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    /** The user's profile, opened as the app opens it from a contact. */
    /** Fault: the crop dialog rebuilt after turning the phone had no callback, so its crop button crashed the app; it now closes. */
    @Test
    public void avatarCropTurnedThenConfirmedDoesNotCrash() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/mycontacts/user/u1", "{\"id\":\"u1\",\"name\":\"Ann Lee\",\"_links\":{\"avatar\":{\"href\":\"/a/u1\"},\"cover\":{\"href\":\"/c/u1\"}}}");
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.createIntentForUser(
                RuntimeEnvironment.getApplication(), ContactsGroup.getInstance(), "Ann Lee", "u1")).setup();
        ProfileActivity profile = controller.get();
        TestServer.await(() -> PostActionsTest.texts(profile.getProfileView$cyvovel_pro()).contains("Ann Lee"));
        PeopleJobsTest.awaitProfileFeed(profile);
        pickAvatarFromTheGallery(profile);
        ProfileActivity turned = controller.recreate().get();
        turned.getSupportFragmentManager().executePendingTransactions();
        for (Fragment shown : turned.getSupportFragmentManager().getFragments()) {
            if (shown instanceof CropImageDialog && shown.getView() != null) { // still open: the user crops
                TestServer.await(() -> shown.getView().findViewById(R.id.progress).getVisibility() == View.GONE);
                Finger.tap(shown.getView().findViewById(R.id.fabCrop));
            }
        }
    }

    /** The user taps the avatar, picks Gallery and a picture there, and the crop dialog opens. */
    private static void pickAvatarFromTheGallery(ProfileActivity profile) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Finger.tap(profile.getProfileView$cyvovel_pro().findViewById(R.id.userAvatar));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // Gallery
        File picture = new File(profile.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selectedMediaItem", new ImageEntry(picture.getPath())));
        profile.getSupportFragmentManager().executePendingTransactions();
    }

    private static ProfileActivity openProfile(String name, String userId) {
        return Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.createIntentForUser(
                RuntimeEnvironment.getApplication(), ContactsGroup.getInstance(), name, userId)).setup().get();
    }

    /** The signed-in user's profile shows "listening to Jazz"; the user edits it to the given text, types the city if any, and saves. */
    private static ProfileActivity saveOwnStatus(String listening, String city) throws Exception {
        TestServer.logIn();
        TestServer.answer("GET /api/v2/mycontacts/user/u1", "{\"id\":\"u1\",\"name\":\"Ann Lee\","
                + "\"profile\":{\"status\":{\"listening\":\"Jazz\"}},\"_links\":{\"avatar\":{\"href\":\"/a/u1\"},\"cover\":{\"href\":\"/c/u1\"}}}");
        // The feed answers, so its failure's "Something went wrong" is not taken for the refused save's.
        TestServer.answer("GET /api/v2/home/user/u1/postsfeed", "{\"feed\":[]}");
        ProfileActivity profile = openProfile("Ann Lee", "u1");
        View status = profile.getProfileView$cyvovel_pro().findViewById(R.id.statusView);
        // The header, in the profile's feed fragment, shows the status with its emoji.
        String shown = profile.getString(R.string.contacts_label_listening_to) + " Jazz";
        TestServer.await(() -> PostActionsTest.texts(status).contains(shown));
        // Fault: the status rows showed an empty field under their text, and the edited field lay outside its
        // TextInputLayout, so it did not say what goes in it.
        assertEquals(java.util.Collections.singletonList(shown), PostActionsTest.texts(status));
        shadowOf(profile).clickMenuItem(R.id.action_edit);
        TextView field = PostActionsTest.find(status, "Jazz");
        assertEquals(profile.getString(R.string.contacts_label_listening_to),
                String.valueOf(((TextInputLayout) field.getParent().getParent()).getHint()));
        field.setText(listening);
        if (city != null) {
            View label = PostActionsTest.find(profile.getProfileView$cyvovel_pro(), profile.getString(R.string.contacts_label_city));
            TextView cityField = ((View) label.getParent()).findViewById(R.id.text_editable);
            View list = cityField;
            while (!(list instanceof RecyclerView)) {
                list = (View) list.getParent();
            }
            View feed = list;
            TestServer.await(() -> { // the profile's list, scrolled down to the field
                feed.scrollBy(0, 100);
                return cityField.getGlobalVisibleRect(new Rect());
            });
            Finger.tap(cityField);
            cityField.setText(city);
        }
        shadowOf(profile).clickMenuItem(R.id.action_save);
        TestServer.await(() -> !TestServer.requests("PUT /api/v2/profile/public").isEmpty());
        return profile;
    }
}
