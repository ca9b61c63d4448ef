/*
 * Drives the post screens end to end under Robolectric. Canned server answers are registered with
 * TestServer.answer by method and path, and TestServer.requests returns the recorded calls whose
 * bodies the tests parse. Each test starts the server, calls sameStore, logs in and loads
 * emojiPacks before building any activity; the one logged-out test skips the login. Activities
 * never start each other here: the intent one started is read from its shadow and built by hand,
 * and results go back through receiveResult with that same intent. Posts that carry media, polls,
 * links or files are sent only after runJobs executes the scheduled jobs.
 */
package com.cyvovel.component.postCreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.ShownText;
import com.cyvovel.TestServer;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.cyvovel.application.App;
import com.cyvovel.component.pollCreation.view.PollCreationActivity;
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.pro.R;
import com.cyvovel.ViewIds;
import com.cyvovel.ui.activity.LandingActivity;
import com.cyvovel.ui.activity.LinkEditingActivity;
import com.cyvovel.ui.activity.LoginActivity;
import com.cyvovel.ui.activity.ImageViewActivity;
import com.cyvovel.ui.activity.MainActivity;
import com.cyvovel.ui.activity.PostActionsTest;
import com.cyvovel.ui.activity.SplashActivity;
import com.cyvovel.ui.component.PhotoPreviewCell;
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.EmojiBundle;

/** Writing a post (a poll from the poll screen among its attachments) and sharing into the app. */
@RunWith(RobolectricTestRunner.class)
public class WritePostTest {

    @After
    public void closeWindows() {
        // JUnit runs this after every test, including failing ones, so windows left by one test
        // are closed before the next.
        TestServer.closeWindows();
    }

    /** Fault: the post was sent but not stored (nothing wrote the local copy that the sent post replaces), so the feed never showed it. */
    @Test
    public void textPostIsSentAndShownInTheHomeFeed() throws Exception {
        TestServer.start();
        PostActionsTest.sameStore();
        TestServer.logIn();
        emojiPacks();
        TestServer.answer("GET /api/v2/home/postsfeed", "{\"feed\":[]}");
        TestServer.answer("POST /api/v2/home/post", "{\"post\":{\"postItemId\":\"p1\",\"text\":\"Hello team\"}}");
        // MainActivity is built first and waited on until ftueView shows, so the home feed exists
        // before posting and its list can later be searched for the new text.
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        TestServer.await(() -> main.findViewById(R.id.ftueView).isShown());
        PostCreationActivity activity = Robolectric.buildActivity(PostCreationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostCreationActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.textField)).setText("Hello team");
        // Right after the create click the screen must already be finishing, before the awaits
        // below look for the stored and shown post.
        shadowOf(activity).clickMenuItem(R.id.action_create);
        assertTrue(activity.isFinishing());
        // The id p1 comes only from the canned POST answer, so finding it in the data source means
        // the server's reply was written to the store.
        TestServer.await(() -> App.Companion.getComponent().providePostDataSource().getPostById("p1").size() > 0); // stored as sent
        // The text is looked up in rvFeed of the MainActivity opened earlier, so the post must
        // reach a feed that was already showing.
        TestServer.await(() -> PostActionsTest.texts(main.findViewById(R.id.rvFeed)).contains("Hello team"));
        // The first recorded POST is read as UTF-8 and parsed, and its text field must equal what
        // was typed.
        JSONObject sent = new JSONObject(TestServer.requests("POST /api/v2/home/post").get(0).getBody().readUtf8());
        assertEquals("Hello team", sent.getString("text"));
    }

    /** Fault: the image was dropped (the JVM refused ExifInterface's reflection), and the post went out without it. */
    @Test
    public void sharedImageIsUploadedWithThePost() throws Exception {
        loggedInWithStorage();
        // The upload answer's id m1 is the value the post's imageIds must carry later.
        TestServer.answer("POST /api/v2/photo/", "{\"id\":\"m1\",\"name\":\"shared.jpg\"}");
        TestServer.answer("POST /api/v2/home/post", "{\"post\":{\"postItemId\":\"p1\",\"text\":\"\"}}");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40×30 bitmap compressed to JPEG at quality 90 gives the app a real image file to
            // decode, not just a name.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The share targets SplashActivity by class name and carries a file URI to the cached JPEG
        // as EXTRA_STREAM, with type image/jpeg.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))
                .setClassName("com.cyvovel.pro", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, share).setup().get();
        // The intent that SplashActivity started is taken from its shadow and built here, since
        // Robolectric does not launch it.
        PostCreationActivity post = Robolectric.buildActivity(PostCreationActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        View previews = post.findViewById(R.id.rvPhotoPreviews); // the picture's row, once the app has read the image
        // The await holds until the preview row has created and shown an image view, that is,
        // until the shared file has been read.
        TestServer.await(() -> previews.findViewById(R.id.ivPhotoPreview) != null && previews.findViewById(R.id.ivPhotoPreview).isShown());
        shadowOf(post).clickMenuItem(R.id.action_create);
        // The upload and the post go out only when the scheduled jobs run, so without runJobs no
        // request would be recorded.
        runJobs();
        // One picture gives exactly one upload.
        assertEquals(1, TestServer.requests("POST /api/v2/photo/").size());
        JSONObject sent = new JSONObject(TestServer.requests("POST /api/v2/home/post").get(0).getBody().readUtf8());
        // The post must list the upload's id m1, which shows the upload finished before the post
        // body was built.
        assertEquals("[\"m1\"]", sent.getJSONArray("imageIds").toString());
    }

    @Test
    public void sharedTextOpensPostCreationWithTheText() throws Exception {
        TestServer.start();
        PostActionsTest.sameStore();
        TestServer.logIn();
        emojiPacks();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello team")
                .setClassName("com.cyvovel.pro", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, share).setup().get();
        // Already logged in, the splash must pass the share straight to PostCreationActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PostCreationActivity.class.getName(), next.getComponent().getClassName());
        PostCreationActivity post = Robolectric.buildActivity(PostCreationActivity.class, next).setup().get();
        // The EXTRA_TEXT of the original share must survive the hop through the splash and land in
        // the text field.
        assertEquals("hello team", ((EditText) post.findViewById(R.id.textField)).getText().toString());
    }

    @Test
    public void textSharedWhileLoggedOutIsKeptForTheLogIn() throws Exception {
        TestServer.start();
        PostActionsTest.sameStore();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello team")
                .setClassName("com.cyvovel.pro", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, share).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, next).setup().get();
        // The landing screen's log-in button must forward the share: the login intent keeps
        // ACTION_SEND and the shared text, so the share is not lost before login.
        landing.findViewById(ViewIds.logIn).performClick();
        Intent login = shadowOf(landing).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, login.getAction());
        assertEquals("hello team", login.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mentionPickedFromTheSuggestionsIsSentAsAMention() throws Exception {
        TestServer.start();
        PostActionsTest.sameStore();
        TestServer.logIn();
        emojiPacks();
        // The members answer holds one user, u2 named Bo Chan, with an avatar link; the suggestion
        // popup lists this user.
        TestServer.answer("GET /api/v2/pro/team/members", "{\"contacts\":[{\"user\":{\"id\":\"u2\",\"name\":\"Bo Chan\","
                + "\"_links\":{\"avatar\":{\"href\":\"/a/u2\"}}}}]}");
        TestServer.answer("POST /api/v2/home/post", "{\"post\":{\"postItemId\":\"p1\",\"text\":\"\"}}");
        PostCreationActivity activity = Robolectric.buildActivity(PostCreationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostCreationActivity.class)).setup().get();
        EditText text = activity.findViewById(R.id.textField);
        text.setText("Hi @bo");
        // The cursor goes at 6, the end of "Hi @bo", just after the mention being typed.
        text.setSelection(6);
        // Idling the main looper for a second lets work delayed after typing run before the popup
        // is awaited.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // popup() can return null until a popup exists, which is why the null check comes before
        // isShowing.
        TestServer.await(() -> popup() != null && popup().isShowing());
        ListView suggestions = popup().getListView();
        // Row 0 is built from the popup list's adapter and clicked, as a user picking the first
        // suggestion would.
        View bo = suggestions.getAdapter().getView(0, null, suggestions);
        assertEquals("@Bo Chan", ((TextView) bo.findViewById(R.id.tvName)).getText().toString());
        bo.performClick();
        // Picking replaces "@bo" with the full name and adds one trailing space after it.
        assertEquals("Hi @Bo Chan ", text.getText().toString());
        shadowOf(activity).clickMenuItem(R.id.action_create);
        TestServer.await(() -> !TestServer.requests("POST /api/v2/home/post").isEmpty()); // a text post is sent at once, no job
        // The sent text encodes the mention with the user id, as @{{u_u2}Bo Chan}; trim drops the
        // trailing space added on picking.
        assertEquals("Hi @{{u_u2}Bo Chan}", new JSONObject(TestServer.requests("POST /api/v2/home/post").get(0).getBody().readUtf8()).getString("text").trim());
    }

    /** Fault: with spaces before the text, the picked mention replaced the wrong characters (places counted in the trimmed text). */
    @Test
    public void mentionPickedAfterLeadingSpacesReplacesWhatWasTyped() throws Exception {
        TestServer.start();
        PostActionsTest.sameStore();
        TestServer.logIn();
        emojiPacks();
        TestServer.answer("GET /api/v2/pro/team/members", "{\"contacts\":[{\"user\":{\"id\":\"u2\",\"name\":\"Bo Chan\","
                + "\"_links\":{\"avatar\":{\"href\":\"/a/u2\"}}}}]}");
        TestServer.answer("POST /api/v2/home/post", "{\"post\":{\"postItemId\":\"p1\",\"text\":\"\"}}");
        PostCreationActivity activity = Robolectric.buildActivity(PostCreationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostCreationActivity.class)).setup().get();
        EditText text = activity.findViewById(R.id.textField);
        // With two leading spaces, "@bo" starts at 5 in the field but at 3 in a trimmed copy. The
        // cursor at 8 is the end of the text, so the replacement must use field positions.
        text.setText("  Hi @bo");
        text.setSelection(8);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestServer.await(() -> popup() != null && popup().isShowing());
        ListView suggestions = popup().getListView();
        suggestions.getAdapter().getView(0, null, suggestions).performClick();
        // The leading spaces stay in the field, and only "@bo" becomes the name plus a space.
        assertEquals("  Hi @Bo Chan ", text.getText().toString());
        shadowOf(activity).clickMenuItem(R.id.action_create);
        TestServer.await(() -> !TestServer.requests("POST /api/v2/home/post").isEmpty());
        // The sent text is trimmed before comparing, so it matches the unspaced case above.
        assertEquals("Hi @{{u_u2}Bo Chan}", new JSONObject(TestServer.requests("POST /api/v2/home/post").get(0).getBody().readUtf8()).getString("text").trim());
    }

    /** Fault: the strike of a struck word was lost on posting (Html.toHtml writes it as a line-through span). */
    @Test
    public void struckWordIsPostedWithItsMarks() throws Exception {
        PostCreationActivity activity = postScreenWithNotFriday();
        EditText text = activity.findViewById(R.id.textField);
        // In "not Friday", "Friday" runs from 4 to 10 (F is at 4, y at 9), so only that word is
        // selected.
        text.setSelection(4, 10);
        // The format button is tapped first so the strike-through button can be reached.
        Finger.tap(activity.findViewById(R.id.fabFormatText));
        Finger.tap(activity.findViewById(R.id.fabStrikeThrough));
        shadowOf(activity).clickMenuItem(R.id.action_create);
        TestServer.await(() -> !TestServer.requests("POST /api/v2/home/post").isEmpty());
        // A struck word goes out wrapped in ~~ marks, and the unstruck "not " stays plain.
        assertEquals("not ~~Friday~~", new JSONObject(TestServer.requests("POST /api/v2/home/post").get(0).getBody().readUtf8()).getString("text").trim());
    }

    /** Fault: taking the strike off part of a struck text took it off the whole text. */
    @Test
    public void strikeTakenOffOneWordStaysOnTheOthers() throws Exception {
        PostCreationActivity activity = postScreenWithNotFriday();
        EditText text = activity.findViewById(R.id.textField);
        // Selecting 0 to 10 strikes the whole text; the second tap on 0 to 4 ("not ") removes the
        // strike there only.
        text.setSelection(0, 10);
        Finger.tap(activity.findViewById(R.id.fabFormatText));
        Finger.tap(activity.findViewById(R.id.fabStrikeThrough));
        text.setSelection(0, 4);
        Finger.tap(activity.findViewById(R.id.fabStrikeThrough));
        shadowOf(activity).clickMenuItem(R.id.action_create);
        TestServer.await(() -> !TestServer.requests("POST /api/v2/home/post").isEmpty());
        // The result must equal the single-word case above: only "Friday" keeps its marks.
        assertEquals("not ~~Friday~~", new JSONObject(TestServer.requests("POST /api/v2/home/post").get(0).getBody().readUtf8()).getString("text").trim());
    }

    /** The post screen, logged in with the emoji packs loaded, its text "not Friday"; posting answers p1. */
    private static PostCreationActivity postScreenWithNotFriday() throws Exception {
        TestServer.start();
        PostActionsTest.sameStore();
        TestServer.logIn();
        emojiPacks();
        TestServer.answer("POST /api/v2/home/post", "{\"post\":{\"postItemId\":\"p1\",\"text\":\"\"}}");
        PostCreationActivity activity = Robolectric.buildActivity(PostCreationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostCreationActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.textField)).setText("not Friday");
        return activity;
    }

    /** Fault: the poll screen's Create had no word (a blank 48 px action) and its option fields stood side by side. */
    @Test
    public void pollWrittenOnThePollScreenIsSentWithThePost() throws Exception {
        TestServer.start();
        PostActionsTest.sameStore();
        TestServer.logIn();
        emojiPacks();
        TestServer.answer("POST /api/v2/home/post", "{\"post\":{\"postItemId\":\"p1\",\"text\":\"\"}}");
        PostCreationActivity post = Robolectric.buildActivity(PostCreationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostCreationActivity.class)).setup().get();
        // fabPoll starts PollCreationActivity. Its intent is built here and reused in
        // receiveResult, so the post screen gets the result for the request it made.
        post.findViewById(ViewIds.fabPoll).performClick();
        Intent open = shadowOf(post).getNextStartedActivity();
        PollCreationActivity poll = Robolectric.buildActivity(PollCreationActivity.class, open).setup().get();
        ((EditText) poll.findViewById(ViewIds.etQuestion)).setText("Lunch where?");
        // The container starts with at least two option rows, and each has its own etAnswerText
        // field.
        ViewGroup answers = poll.findViewById(ViewIds.answerContainer);
        ((EditText) answers.getChildAt(0).findViewById(ViewIds.etAnswerText)).setText("Deli");
        ((EditText) answers.getChildAt(1).findViewById(ViewIds.etAnswerText)).setText("Cafe");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // an answer is taken after a pause in the typing
        // The create action must show the common_create word, not just an icon.
        assertTrue(ShownText.shows(poll, poll.getString(R.string.common_create)));
        // The second option's top at or below the first's bottom means the rows are stacked, not
        // side by side.
        assertTrue(answers.getChildAt(1).getTop() >= answers.getChildAt(0).getBottom()); // one option below the other
        Finger.tap(poll.findViewById(R.id.action_create));
        // The poll screen's result code and intent are handed back to the post screen as if the
        // poll screen had finished.
        shadowOf(post).receiveResult(open, shadowOf(poll).getResultCode(), shadowOf(poll).getResultIntent());
        shadowOf(post).clickMenuItem(R.id.action_create);
        runJobs();
        // The poll object in the post body carries the question and the options in the order they
        // were typed.
        JSONObject sent = new JSONObject(TestServer.requests("POST /api/v2/home/post").get(0).getBody().readUtf8()).getJSONObject("poll");
        assertEquals("Lunch where?", sent.getString("question"));
        assertEquals("[{\"text\":\"Deli\"},{\"text\":\"Cafe\"}]", sent.getJSONArray("options").toString());
    }

    /** Fault: the options' pictures were never uploaded; the first went out with an empty id, and a second made the post fail. */
    @Test
    public void pollOptionPicturesAreUploadedWithThePoll() throws Exception {
        TestServer.start();
        PostActionsTest.sameStore();
        TestServer.logIn();
        emojiPacks();
        TestServer.answer("POST /api/v2/photo/", "{\"id\":\"m1\",\"name\":\"option.jpg\"}");
        TestServer.answer("POST /api/v2/home/post", "{\"post\":{\"postItemId\":\"p1\",\"text\":\"\"}}");
        // Storage permissions are granted before the screen is built, because the option pictures
        // are picked from files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PostCreationActivity post = Robolectric.buildActivity(PostCreationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostCreationActivity.class)).setup().get();
        post.findViewById(ViewIds.fabPoll).performClick();
        Intent open = shadowOf(post).getNextStartedActivity();
        PollCreationActivity poll = Robolectric.buildActivity(PollCreationActivity.class, open).setup().get();
        ((EditText) poll.findViewById(ViewIds.etQuestion)).setText("Lunch where?");
        ViewGroup answers = poll.findViewById(ViewIds.answerContainer);
        // Each of the two options gets its text and its own JPEG in the poll screen's cache
        // directory.
        for (int i = 0; i < 2; i++) {
            ((EditText) answers.getChildAt(i).findViewById(ViewIds.etAnswerText)).setText(i == 0 ? "Deli" : "Cafe");
            File picture = new File(poll.getCacheDir(), "option" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Tapping pickImage opens a chooser dialog, and item 0 is clicked. The activity that
            // started is then answered with RESULT_OK and a selectedMediaItem ImageEntry for the
            // file.
            Finger.tap(answers.getChildAt(i).findViewById(R.id.pickImage));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // Gallery
            shadowOf(poll).receiveResult(shadowOf(poll).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("selectedMediaItem", new ImageEntry(picture.getPath())));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // an answer is taken after a pause in the typing
        Finger.tap(poll.findViewById(R.id.action_create));
        shadowOf(post).receiveResult(open, shadowOf(poll).getResultCode(), shadowOf(poll).getResultIntent());
        shadowOf(post).clickMenuItem(R.id.action_create);
        runJobs();
        // Two uploads are expected, one for each option's picture.
        assertEquals(2, TestServer.requests("POST /api/v2/photo/").size());
        JSONObject sent = new JSONObject(TestServer.requests("POST /api/v2/home/post").get(0).getBody().readUtf8()).getJSONObject("poll");
        // The upload answer was registered once with id m1, so both options carry m1; each option
        // must have an uploaded id, never an empty one.
        assertEquals("[{\"text\":\"Deli\",\"imageId\":\"m1\"},{\"text\":\"Cafe\",\"imageId\":\"m1\"}]", sent.getJSONArray("options").toString());
    }

    /** Fault: a picked file left the non-cancelable "Loading…" up (nothing hid it once the file was read), over Post. */
    @Test
    public void pickedFileLeavesNoProgressAndIsPosted() throws Exception {
        loggedInWithStorage();
        // The document upload answers with the id d1 inside a docs list.
        TestServer.answer("POST /api/v2/doc", "{\"docs\":[{\"id\":\"d1\",\"name\":\"notes.txt\"}]}");
        TestServer.answer("POST /api/v2/home/post", "{\"post\":{\"postItemId\":\"p1\",\"text\":\"\"}}");
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        // The file gets real content so it can be read once it is picked.
        Files.write(notes.toPath(), "minutes".getBytes());
        PostCreationActivity post = Robolectric.buildActivity(PostCreationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostCreationActivity.class)).setup().get();
        Finger.tap(post.findViewById(ViewIds.fabFile));
        Intent open = shadowOf(post).getNextStartedActivity();
        // The picked file comes back as the result data URI of the intent fabFile started.
        shadowOf(post).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        TestServer.await(() -> ShownText.shows(post, "notes")); // the file, read
        // Create is reached by a tap on its view, so it must be tappable once the file has been
        // read.
        Finger.tap(post.findViewById(R.id.action_create));
        runJobs();
        // After runJobs exactly one post request exists, so the file went out with a single post.
        assertEquals(1, TestServer.requests("POST /api/v2/home/post").size());
    }

    /** Fault: X on the first of three photos told the row a photo was inserted there, so the row kept the removed photo. */
    @Test
    public void removedPhotoLeavesTheOtherTwoInTheRow() throws Exception {
        loggedInWithStorage();
        PostCreationActivity post = Robolectric.buildActivity(PostCreationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostCreationActivity.class)).setup().get();
        Finger.tap(post.findViewById(ViewIds.fabGallery));
        Intent open = shadowOf(post).getNextStartedActivity();
        ArrayList<MediaEntry> picked = new ArrayList<>();
        int[] widths = new int[3]; // each photo's own width in the row (10x40, 20x40, 30x40 px)
        for (int i = 0; i < 3; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(10 * (i + 1), 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picked.add(new ImageEntry(photo.getPath()));
            // A probe ImageView with 0×0 layout params is measured by fitPreviewSize, the row's
            // own sizing routine, with each bitmap's size. widths[i] then holds the width the row
            // should give photo i.
            ImageView probe = new ImageView(post);
            probe.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            widths[i] = PhotoPreviewCell.fitPreviewSize(probe, 10 * (i + 1), 40).x;
        }
        // The three entries come back as the selectedMediaList extra of the intent fabGallery
        // started.
        shadowOf(post).receiveResult(open, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedMediaList", picked));
        RecyclerView row = post.findViewById(R.id.rvPhotoPreviews);
        // The await holds until the adapter holds all three photos.
        TestServer.await(() -> row.getAdapter().getItemCount() == 3);
        row.scrollToPosition(0); // the user swipes back to the first photo
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The X on adapter position 0 removes the first photo.
        Finger.tap(row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibRemove));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the photo fades out
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Only children that are shown and start inside the row's width are counted, which
            // leaves out views beyond the visible part.
            if (row.getChildAt(i).isShown() && row.getChildAt(i).getLeft() < row.getWidth()) {
                shown.add(row.getChildAt(i).findViewById(R.id.ivPhotoPreview).getWidth());
            }
        }
        // The visible previews must have the widths of the second and third photos, in that order.
        assertEquals(Arrays.asList(widths[1], widths[2]), shown);
    }

    /** Fault: after X on the first of three photos, tapping the last one had the editor change position 2 of the two left. */
    @Test
    public void photoTappedAfterARemovalIsEditedAtItsNewPlace() throws Exception {
        loggedInWithStorage();
        PostCreationActivity post = Robolectric.buildActivity(PostCreationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostCreationActivity.class)).setup().get();
        RecyclerView row = picked(post, "a.jpg", "b.jpg", "c.jpg");
        // Removing position 0 moves the third photo from position 2 to 1.
        Finger.tap(row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibRemove));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the photo fades out
        // Tapping the photo now at position 1 must send the editor 1 as imageEditingEntryPosition;
        // -1 is returned only when the extra is missing.
        Finger.tap(row.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, shadowOf(post).getNextStartedActivity().getIntExtra("imageEditingEntryPosition", -1));
    }

    /** Fault: a GIF from outside the app's cache, tapped in the photo row, opened in the viewer and then in the editor too. */
    @Test
    public void tappedGifOpensOnlyTheViewer() throws Exception {
        loggedInWithStorage();
        PostCreationActivity post = Robolectric.buildActivity(PostCreationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostCreationActivity.class)).setup().get();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("gif", "image/gif"); // as a phone knows it
        // picked writes the file under the name a.gif in the files directory, not the cache, with
        // PNG content.
        RecyclerView row = picked(post, "a.gif");
        Finger.tap(row.findViewHolderForAdapterPosition(0).itemView);
        // getNextStartedActivity removes what it returns. The first call must be the viewer, and a
        // null from the second call means nothing else, such as the editor, was started.
        assertEquals(ImageViewActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(post).getNextStartedActivity());
    }

    /** The post's photo row once the gallery returned these 40x30 pictures (in the app's files, not its cache), scrolled to the first. */
    private static RecyclerView picked(PostCreationActivity post, String... names) throws Exception {
        Finger.tap(post.findViewById(ViewIds.fabGallery));
        Intent open = shadowOf(post).getNextStartedActivity();
        ArrayList<MediaEntry> picked = new ArrayList<>();
        for (String name : names) {
            // The files live in the app's files directory, so these photos are not treated like
            // cached ones.
            File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // The content is always PNG, whatever extension the name has.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
            }
            picked.add(new ImageEntry(photo.getPath()));
        }
        shadowOf(post).receiveResult(open, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedMediaList", picked));
        RecyclerView row = post.findViewById(R.id.rvPhotoPreviews);
        // The await holds until the adapter holds one item per name.
        TestServer.await(() -> row.getAdapter().getItemCount() == names.length);
        // Scrolling to position 0 and idling lets the first view holders be laid out, so
        // findViewHolderForAdapterPosition(0) finds them.
        row.scrollToPosition(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return row;
    }

    /** A logged-in user (one store for the app and the test) whose storage the app may read and write. */
    private static void loggedInWithStorage() throws Exception {
        TestServer.start();
        PostActionsTest.sameStore();
        TestServer.logIn();
        emojiPacks();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Fault: the tool bar lay below the window (the photo row is the screen's height), so a finger reached neither Gallery nor Poll;
     * and it showed a send icon that does nothing on post creation (send is for comments).
     */
    @Test
    public void galleryAndPollOnTheToolBarOpenTheirScreens() throws Exception {
        loggedInWithStorage();
        PostCreationActivity post = Robolectric.buildActivity(PostCreationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostCreationActivity.class)).setup().get();
        // The send view must be hidden on this screen.
        assertFalse(post.findViewById(R.id.send).isShown());
        Finger.tap(post.findViewById(ViewIds.fabGallery));
        // Each tap must start its own screen: Gallery starts MediaPickerActivity and Poll starts
        // PollCreationActivity.
        assertEquals(MediaPickerActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        Finger.tap(post.findViewById(ViewIds.fabPoll));
        assertEquals(PollCreationActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A link in the text gets a preview; tapping it opens LinkEditingActivity, whose title goes out with the post.
     * Fault: the preview's views lay outside linkContainer, the view that is tapped, shown and hidden.
     */
    @Test
    public void linkPreviewIsEditedAndSentWithThePost() throws Exception {
        TestServer.start();
        PostActionsTest.sameStore();
        TestServer.logIn();
        emojiPacks();
        // The link info answer gives the title "Example"; the preview must show it before it is
        // edited.
        TestServer.answer("GET /api/v2/link/info", "{\"info\":{\"title\":\"Example\",\"description\":\"A page\",\"images\":[]}}");
        TestServer.answer("POST /api/v2/home/post", "{\"post\":{\"postItemId\":\"p1\",\"text\":\"\"}}");
        PostCreationActivity activity = Robolectric.buildActivity(PostCreationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostCreationActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.textField)).setText("see https://example.org/a");
        View preview = activity.findViewById(R.id.linkContainer);
        // Each round of the await first lets the delayed read run, then looks for the fetched
        // title in the preview.
        TestServer.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the text is read after a pause in typing
            return PostActionsTest.texts(preview).contains("Example");
        });
        // Tapping linkContainer starts LinkEditingActivity. The intent is built here, and the
        // saved result is handed back through it.
        preview.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        LinkEditingActivity edit = Robolectric.buildActivity(LinkEditingActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.etTitle)).setText("Our page");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        shadowOf(activity).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The edited title must replace the fetched one in the preview before posting.
        assertTrue(PostActionsTest.texts(preview).contains("Our page"));
        shadowOf(activity).clickMenuItem(R.id.action_create);
        runJobs();
        // The link object in the post holds the URL found in the text and the edited title, not
        // the fetched "Example".
        JSONObject link = new JSONObject(TestServer.requests("POST /api/v2/home/post").get(0).getBody().readUtf8()).getJSONObject("link");
        assertEquals("https://example.org/a", link.getString("url"));
        assertEquals("Our page", link.getString("title"));
    }

    /**
     * Returns the last ListPopupWindow the application's shadow recorded; callers test it for null
     * before anything is shown.
     */
    static ListPopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
    }

    /** Runs the jobs the app scheduled, as the device's job service would (PostingJob and the like). */
    public static void runJobs() throws Exception {
        // The await holds until at least one job is scheduled, so runJobs belongs after an action
        // that schedules one.
        TestServer.await(() -> !JobManager.instance().getAllJobRequests().isEmpty());
        for (JobRequest request : JobManager.instance().getAllJobRequests()) {
            // Each request is run with a PlatformJobService built by Robolectric and its own job
            // id, in the order getAllJobRequests returns them.
            JobProxy.Common common = new JobProxy.Common(Robolectric.setupService(PlatformJobService.class), new JobCat("test"), request.getJobId());
            common.executeJobRequest(common.getPendingRequest(true, true), null);
        }
    }

    /** The emoji packs the app ships as assets (absent here): empty bundles under the names the picker opens. */
    static void emojiPacks() {
        // Each of the fifteen names gets a new EmojiBundle put into the emoji cache's bundles, so
        // the picker finds every pack it opens.
        for (String name : "default sausage heart poop monkey alien dog cat panda peace-sign breads planets tacos bees blobs".split(" ")) {
            App.Companion.getComponent().emojiCache().getBundles().put(name, new EmojiBundle(name));
        }
    }
}
