/*
 * End-to-end Robolectric tests that drive the app's real screens against TestServer: each test
 * registers canned answers, builds a screen, taps or types, waits with TestServer.await, and then
 * checks the requests the server recorded, the texts on screen and the rows in the post store.
 * Robolectric only records started activities and services, so tests take the next started intent
 * and build that activity themselves, and they run EditingService through runService. Helpers
 * chain these steps (home, then openPost or postMenu, deleteFromMenu, editCommentFromMenu,
 * onPending), and answers must be registered before the request that needs them is sent.
 */
package com.cyvovel.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.TestServer;
import com.cyvovel.ui.people.PeopleJobsTest;
import com.cyvovel.application.App;
import com.cyvovel.application.DataManager;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.component.group.GroupsJobsTest;
import com.cyvovel.component.postSharing.PostSharingActivity;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.Post;
import com.cyvovel.ui.activity.AnswerEditingActivity;
import com.cyvovel.ui.activity.AnswersActivity;
import com.cyvovel.ui.activity.FeedActivity;
import com.cyvovel.ui.activity.GroupActivity;
import com.cyvovel.ui.activity.GroupEventInfoActivity;
import com.cyvovel.ui.activity.MainActivity;
import com.cyvovel.ui.activity.PostDestinationActivity;
import com.cyvovel.ui.activity.PostActionsTest;
import com.cyvovel.ui.activity.PostEditingActivity;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.services.EditingService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import okhttp3.mockwebserver.MockResponse;
import unnamed.PendingDataStore;
import unnamed.PostDataSource;

/** Feeds and posts, each from its host screen with the app calling the test server. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    /**
     * Users fragment added to every feed body; it gives userId u2 the name "Bob Ray" that the rows
     * show.
     */
    static final String USERS = "\"users\":[{\"id\":\"u2\",\"name\":\"Bob Ray\",\"_links\":{\"avatar\":{\"href\":\"/a\"}}}]";
    /**
     * POST is deliberately left open with no closing brace, so callers append either "}" or extra
     * fields such as groupId, link or pending before closing it.
     */
    static final String POST = "{\"id\":\"p1\",\"postItemId\":\"p1\",\"text\":\"Hello team\",\"createdAt\":1700000000,"
            + "\"userId\":\"u2\",\"postedByPage\":false,\"permissions\":{\"comment\":true,\"reshare\":true,\"remove\":true,\"edit\":true}";
    /**
     * A complete comment object on post p1, with a createdAt later than the post's.
     */
    static final String COMMENT = "{\"id\":\"c1\",\"postItemId\":\"p1\",\"text\":\"Nice one\",\"userId\":\"u2\",\"createdAt\":1700000100}";

    /** The feed loaders read this test's App's post store (PostActionsTest.sameStore). */
    @Before
    public void thisApp() throws Exception {
        // Runs before each test, so the feed loaders and the assertions read the same post store.
        PostActionsTest.sameStore();
    }

    @After
    public void closeWindows() {
        // Runs after each test, including failed ones.
        TestServer.closeWindows();
    }

    /** Logged in, MainActivity opens on HOME, which shows the posts that GET v2/home/postsfeed returned. */
    static Activity home(String feedPosts) throws Exception {
        // The order matters: start the server, log in, then register the feed answer, all before
        // the activity exists, because building MainActivity sends the first feed request.
        TestServer.start();
        TestServer.logIn();
        // feedPosts must be whole post objects separated by commas; USERS follows the feed array
        // in the same body.
        TestServer.answer("GET /api/v2/home/postsfeed", "{\"feed\":[" + feedPosts + "]," + USERS + "}");
        // setup() takes the activity through create, start and resume, which loads the HOME feed.
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Returns only once the post text is on screen, so callers can find the post's buttons in
        // the list.
        TestServer.await(() -> texts(main).contains("Hello team"));
        return main;
    }

    @Test
    public void homeFeedShowsServerPosts() throws Exception {
        Activity main = home(POST + "}");
        // Reads only the feed list, so both the author name and the text must come from the post
        // row.
        List<String> shown = texts(main.findViewById(R.id.rvFeed));
        assertTrue(shown.toString(), shown.contains("Bob Ray") && shown.contains("Hello team"));
        // Exactly one feed request was made, and it asked for maxResults=30.
        assertEquals(1, TestServer.requests("GET /api/v2/home/postsfeed?maxResults=30").size());
        // The first-use hint stays hidden while the feed has a post; deleteFromPostMenuRemovesPost
        // checks the opposite.
        assertEquals(View.GONE, main.findViewById(R.id.ftueView).getVisibility());
    }

    @Test
    public void groupOpensWithItsFeed() throws Exception {
        Activity main = home(POST + "}");
        // The group answer has role Member and the post and comment permissions.
        TestServer.answer("GET /api/v2/group/g1", "{\"id\":\"g1\",\"name\":\"Design\",\"isConfirmed\":true,\"role\":\"Member\",\"permissions\":[\"post\",\"comment\"]}");
        // The group's feed reuses POST with new text and appends groupId before closing the
        // object.
        TestServer.answer("GET /api/v3/group/g1/postsfeed", "{\"feed\":[" + POST.replace("Hello team", "Group news") + ",\"groupId\":\"g1\"}]," + USERS + "}");
        // Opening the group only records a start on main, so the test waits for that intent and
        // builds GroupActivity from it.
        DataManager.Companion.create(main).openGroupById("g1", false, false);
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), open.getComponent().getClassName());
        Activity group = Robolectric.buildActivity(GroupActivity.class, open).setup().get();
        TestServer.await(() -> texts(group).contains("Group news"));
        // The action bar title comes from the name in the GET group answer.
        assertEquals("Design", ((AppCompatActivity) group).getSupportActionBar().getTitle().toString());
        // The group feed is fetched once, from the v3 path.
        assertEquals(1, TestServer.requests("GET /api/v3/group/g1/postsfeed").size());
    }

    @Test
    public void scrollingLoadsNextPageAndStoresIt() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The nextPage link points at the before=p1 URL, which is answered below.
        TestServer.answer("GET /api/v2/home/postsfeed", "{\"_links\":{\"nextPage\":{\"href\":\"/api/v2/home/postsfeed?before=p1\"}},"
                + "\"feed\":[" + POST + "}]," + USERS + "}");
        // The short first page shows its end at once, so the app asks for the older page as soon as the first is stored
        // and shown: its answer is there before the feed opens. Both pages are then kept in the POST table (the older one
        // added, not in place of the first).
        TestServer.answer("GET /api/v2/home/postsfeed?before=p1",
                "{\"feed\":[" + POST.replace("p1", "p0").replace("Hello team", "Older news") + "}]," + USERS + "}");
        // The activity is built only after both pages are registered, so neither request can miss
        // its answer.
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        RecyclerView list = main.findViewById(R.id.rvFeed);
        // Each await round scrolls another 200 pixels and reads the store; it is done once the
        // home feed's "contacts" key holds two posts, p1 from the first page and p0 from the older
        // one.
        TestServer.await(() -> {
            list.scrollBy(0, 200);
            return App.Companion.getComponent().providePostDataSource().getGroupPostsWithLimit("contacts", 30).size() == 2;
        });
        // Confirms the second post came from the older-page request and not from the first page.
        assertFalse(TestServer.requests("GET /api/v2/home/postsfeed?before=p1").isEmpty());
    }

    /** Fault: a post whose giphy link is also its link showed a link row (its title) under the giphy row. */
    @Test
    public void giphyLinkPostShowsNoSecondLinkRow() throws Exception {
        // The same giphy URL is put into the post text and used as the link's url, and the link
        // carries the title "Funny cat".
        String gif = "https://media.giphy.com/media/abc/giphy.gif";
        Activity main = home(POST.replace("team\"", "team " + gif + "\"") + ",\"link\":{\"title\":\"Funny cat\",\"description\":\"\","
                + "\"_links\":{\"url\":{\"href\":\"" + gif + "\"},\"thumbnail\":{\"href\":\"/t\"}}}}");
        RecyclerView list = main.findViewById(R.id.rvFeed);
        // Scrolls to the last row so every row of the post is bound; the comment button appearing
        // shows the post's rows are laid out before the title is checked.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.await(() -> list.findViewById(R.id.comment) != null);
        assertFalse(texts(list).toString(), texts(list).contains("Funny cat"));
    }

    /** From the home feed, the post's comment button opens AnswersActivity on the post and its comments. */
    static Activity openPost(Activity main) throws Exception {
        // The post detail says total 1 but has an empty feed, so the comment only arrives through
        // the separate comments request answered next.
        TestServer.answer("GET /api/v2/home/post/p1", "{\"post\":" + POST + ",\"comments\":{\"total\":1,\"feed\":[]}}," + USERS + "}");
        TestServer.answer("GET /api/v2/home/post/p1/comments", "{\"feed\":[" + COMMENT + "]}");
        // Taps the comment button of the first post row bound in the feed.
        Finger.tap(main.findViewById(R.id.rvFeed).findViewById(R.id.comment));
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AnswersActivity.class.getName(), open.getComponent().getClassName());
        Activity answers = Robolectric.buildActivity(AnswersActivity.class, open).setup().get();
        // Returns once the comment "Nice one" shows, so callers start from a loaded post.
        awaitAnswer(answers, "Nice one");
        return answers;
    }

    /**
     * Waits until text is on screen in the answers list.
     */
    static void awaitAnswer(Activity answers, String text) throws Exception {
        RecyclerView list = answers.findViewById(R.id.recyclerView);
        TestServer.await(() -> {
            // The adapter count is read again on each round because rows arrive as the answers
            // load; scrolling to the last one binds the newest answer.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(answers).contains(text);
        });
    }

    @Test
    public void commentButtonOpensPostWithComments() throws Exception {
        Activity answers = openPost(home(POST + "}"));
        ((RecyclerView) answers.findViewById(R.id.recyclerView)).scrollToPosition(0);
        // Scrolling back to the top brings the post's own text into view.
        TestServer.await(() -> texts(answers).contains("Hello team"));
        // Comments are fetched once, with maxResults=10.
        assertEquals(1, TestServer.requests("GET /api/v2/home/post/p1/comments?maxResults=10").size());
    }

    @Test
    public void removedPostSaysNotFound() throws Exception {
        Activity main = home(POST + "}");
        // The post detail answer is a 404, which shows the not-found message.
        TestServer.answer("GET /api/v2/home/post/p1", new MockResponse().setResponseCode(404).setBody("{}"));
        Finger.tap(main.findViewById(R.id.rvFeed).findViewById(R.id.comment));
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity answers = Robolectric.buildActivity(AnswersActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.await(() -> texts(answers).contains(answers.getString(R.string.post_not_found_message)));
        // When the post is missing its comments are never requested.
        assertTrue(TestServer.requests("GET /api/v2/home/post/p1/comments").isEmpty());
    }

    @Test
    public void sendCommentPostsAndShowsIt() throws Exception {
        Activity answers = openPost(home(POST + "}"));
        // The server answers the new comment as c2 with the typed text.
        TestServer.answer("POST /api/v2/home/post/p1/comments", COMMENT.replace("c1", "c2").replace("Nice one", "Thanks all"));
        View input = answers.findViewById(R.id.inputView);
        ((TextView) input.findViewById(R.id.textField)).setText("Thanks all");
        Finger.tap(input.findViewById(R.id.send));
        TestServer.await(() -> !TestServer.requests("POST /api/v2/home/post/p1/comments").isEmpty());
        // The first POST body carries the typed text.
        assertTrue(TestServer.requests("POST /api/v2/home/post/p1/comments").get(0).getBody().readUtf8().contains("Thanks all"));
        awaitAnswer(answers, "Thanks all");
    }

    /** "@" and letters in a new comment ask the server for contacts and offer the mention; a tap puts it in. */
    @Test
    public void mentionTypedInANewCommentIsOfferedAndPicked() throws Exception {
        Activity answers = openPost(home(POST + "}"));
        // The contacts search answer holds a single user, Bo Chan.
        TestServer.answer("GET /api/v2/pro/team/members", "{\"contacts\":[{\"user\":{\"id\":\"u3\",\"name\":\"Bo Chan\"}}]}");
        EditText text = answers.findViewById(R.id.inputView).findViewById(R.id.textField);
        text.setText("Hi @bo");
        // Puts the cursor at the end of the six characters "Hi @bo", so the word before the cursor
        // is "@bo".
        text.setSelection(6);
        // Moves the main looper's clock on by one second, so work delayed after typing runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow() != null);
        ListPopupWindow offered = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        assertTrue(offered.isShowing());
        // Typing led to exactly one members request.
        assertEquals(1, TestServer.requests("GET /api/v2/pro/team/members").size());
        // The first row of the suggestion popup.
        View bo = offered.getListView().getChildAt(0);
        assertEquals("@Bo Chan", ((TextView) bo.findViewById(R.id.tvName)).getText().toString());
        Finger.tap(bo);
        // The typed "@bo" is replaced by the picked name, with one space after it, and "Hi " is
        // kept.
        assertEquals("Hi @Bo Chan ", text.getText().toString());
    }

    /** Fault: a private post's comment field had no suggestion source when the chat's participants were to load, so "@" offered no one. */
    @Test
    public void mentionInAPrivatePostCommentOffersTheChatsParticipants() throws Exception {
        // There is no home feed here: AnswersActivity is opened straight from an intent.
        TestServer.start();
        TestServer.logIn();
        // The chat thread answer lists Bo Chan as the only participant.
        TestServer.answer("GET /api/v2/chat/thread/th1", "{\"id\":\"th1\",\"chatType\":\"USERCHAT\",\"participants\":[{\"id\":\"u3\",\"name\":\"Bo Chan\"}]}");
        // The intent names the post, the chat thread and a "privacymail" group, and together these
        // make the screen a private post's comments.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AnswersActivity.class).putExtra("postId", "p1")
                .putExtra("chatThreadId", "th1").putExtra("group", Group.create("privacymail", "Private", 0));
        Activity answers = Robolectric.buildActivity(AnswersActivity.class, open).setup().get();
        EditText text = answers.findViewById(R.id.inputView).findViewById(R.id.textField);
        // The participants load asynchronously, so each round retypes and waits one second of
        // looper time until a suggestion popup is showing.
        TestServer.await(() -> {
            ListPopupWindow offered = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
            if (offered != null && offered.isShowing()) return true;
            text.setText("Hi @bo"); // typed again until the participants have loaded
            text.setSelection(6);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return false;
        });
        // The first row of the popup that the loop above found showing.
        View bo = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView().getChildAt(0);
        assertEquals("@Bo Chan", ((TextView) bo.findViewById(R.id.tvName)).getText().toString());
    }

    /** The comment's own menu, Edit: AnswerEditingActivity opens on it, and Finish sends the new text. */
    @Test
    public void editFromCommentMenuSavesNewText() throws Exception {
        // The PUT succeeds with an empty JSON object.
        Activity answers = editCommentFromMenu(new MockResponse().setHeader("Content-Type", "application/json").setBody("{}"));
        TestServer.await(() -> !TestServer.requests("PUT /api/v2/comments/c1").isEmpty());
        // The exact body sent is the new text and nothing else.
        assertEquals("{\"text\":\"Nicer one\"}", TestServer.requests("PUT /api/v2/comments/c1").get(0).getBody().readUtf8());
        TestServer.await(() -> texts(answers).contains("Nicer one"));
    }

    /** Fault: a resent edit of a comment that the server no longer has threw, so the comment, its count and the edit stayed. */
    @Test
    public void resentEditOfARemovedCommentDropsIt() throws Exception {
        // A 503 makes the first PUT fail, so the edit stays pending.
        Activity answers = editCommentFromMenu(new MockResponse().setResponseCode(503));
        TestServer.await(() -> !TestServer.requests("PUT /api/v2/comments/c1").isEmpty());
        PostDataSource posts = App.Companion.getComponent().providePostDataSource();
        // After the failed PUT the post still counts its one comment.
        assertEquals(1, posts.getPostById("p1").get(0).commentsCount());
        // When the edit is resent, the comment's GET answers 404.
        TestServer.answer("GET /api/v2/comments/c1", new MockResponse().setResponseCode(404).setBody("{}"));
        ((LegacyBaseActivity) answers).onResult(true); // the connection is back
        TestServer.await(() -> {
            // Each round runs the service again until nothing is left pending.
            runService(answers, EditingService.class);
            return PendingDataStore.loadAll().isEmpty();
        });
        // The comment has left the repository and the post's count has dropped from 1 to 0.
        assertTrue(App.Companion.getComponent().provideCommentRepository().getComments("c1").isEmpty());
        assertEquals(0, posts.getPostById("p1").get(0).commentsCount());
    }

    /** From the home feed, the post's comments, the comment's menu, Edit, "Nicer one", Finish: the edit is sent with this answer. */
    static Activity editCommentFromMenu(MockResponse put) throws Exception {
        Activity main = home(POST + "}");
        // All three answers are registered before the tap that opens the post.
        TestServer.answer("GET /api/v2/home/post/p1", "{\"post\":" + POST + ",\"comments\":{\"total\":1,\"feed\":[]}}," + USERS + "}");
        // COMMENT has a single "}", at its end, so this adds "canEdit":true as its last field.
        TestServer.answer("GET /api/v2/home/post/p1/comments", "{\"feed\":[" + COMMENT.replace("}", ",\"canEdit\":true}") + "]}");
        TestServer.answer("PUT /api/v2/comments/c1", put);
        // Taps the comment button of the first post row in the feed.
        Finger.tap(main.findViewById(R.id.rvFeed).findViewById(R.id.comment));
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity answers = Robolectric.buildActivity(AnswersActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        awaitAnswer(answers, "Nice one");
        RecyclerView list = answers.findViewById(R.id.recyclerView);
        // Each row with an options button replaces the previous one, so the loop ends on the last
        // such row among the bound rows.
        View options = null; // the comment's menu button, in its header row: the last row that has one
        for (int i = 0; i < list.getChildCount(); i++) {
            View rowOptions = list.getChildAt(i).findViewById(R.id.options);
            options = rowOptions != null ? rowOptions : options;
        }
        Finger.tap(options);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's click listener directly with the Edit item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit));
        TestServer.await(() -> shadowOf(answers).peekNextStartedActivity() != null);
        Activity edit = Robolectric.buildActivity(AnswerEditingActivity.class, shadowOf(answers).getNextStartedActivity()).setup().get();
        // The editor opens holding the comment's current text.
        assertEquals("Nice one", ((TextView) edit.findViewById(R.id.textField)).getText().toString());
        ((TextView) edit.findViewById(R.id.textField)).setText("Nicer one");
        // Finish only starts EditingService, and the following line runs it, which sends the PUT.
        shadowOf(edit).clickMenuItem(R.id.action_finish);
        runService(answers, EditingService.class);
        return answers;
    }

    /** Picks the item from the post's options menu. */
    static void postMenu(Activity main, int item) {
        // Opens the options of the first post row in the feed.
        Finger.tap(main.findViewById(R.id.rvFeed).findViewById(R.id.options));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item must be visible before it is picked; POST grants edit and remove.
        assertTrue(menu.getMenu().findItem(item).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void editFromPostMenuSavesNewText() throws Exception {
        Activity main = home(POST + "}");
        // Registered before the edit, because running the service sends this PUT.
        TestServer.answer("PUT /api/v2/home/post/p1/edit", "{}");
        postMenu(main, R.id.edit);
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity edit = Robolectric.buildActivity(PostEditingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextView) edit.findViewById(R.id.textField)).setText("Hello all");
        shadowOf(edit).clickMenuItem(R.id.action_finish);
        // The save only goes out once the recorded EditingService start is run.
        runService(main, EditingService.class);
        TestServer.await(() -> texts(main).contains("Hello all"));
        assertTrue(TestServer.requests("PUT /api/v2/home/post/p1/edit").get(0).getBody().readUtf8().contains("Hello all"));
        // Stored as edited now, in its place in the feed (its own time kept).
        Post stored = App.Companion.getComponent().providePostDataSource().getPostById("p1").get(0);
        // The stored post keeps the createdAt from its JSON as localCreatedAt, and editedAt is
        // later than that.
        assertEquals(1700000000L, stored.localCreatedAt());
        assertTrue(stored.editedAt() > 1700000000L);
    }

    /** The post's options menu, Delete, OK in the confirmation; the app starts EditingService, which is run. */
    static void deleteFromMenu(Activity main) {
        postMenu(main, R.id.delete);
        // Confirms the delete in the dialog.
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The delete request goes out here, when the service runs.
        runService(main, EditingService.class);
    }

    @Test
    public void deleteFromPostMenuRemovesPost() throws Exception {
        Activity main = home(POST + "}");
        TestServer.answer("DELETE /api/v2/home/post/p1", new MockResponse().setResponseCode(200));
        deleteFromMenu(main);
        // The feed is re-read from the store: empty now, so the first-use hint shows instead of the post.
        TestServer.await(() -> main.findViewById(R.id.ftueView).getVisibility() == View.VISIBLE);
        // Exactly one DELETE was sent.
        assertEquals(1, TestServer.requests("DELETE /api/v2/home/post/p1").size());
        // The post is gone from the store and nothing is left pending.
        assertTrue(App.Companion.getComponent().providePostDataSource().getPostById("p1").isEmpty());
        assertTrue(PendingDataStore.loadAll().isEmpty());
    }

    @Test
    public void failedDeleteStaysPendingUntilResent() throws Exception {
        Activity main = home(POST + "}");
        TestServer.answer("DELETE /api/v2/home/post/p1", new MockResponse().setResponseCode(503));
        deleteFromMenu(main);
        // The post leaves the feed even though the DELETE failed with a 503.
        TestServer.await(() -> main.findViewById(R.id.ftueView).getVisibility() == View.VISIBLE);
        // The failed delete is kept pending under the post's id.
        assertEquals("p1", PendingDataStore.loadAll().get(0).id);
        // The next DELETE is answered with 200.
        TestServer.answer("DELETE /api/v2/home/post/p1", new MockResponse().setResponseCode(200));
        ((LegacyBaseActivity) main).onResult(true); // the connection is back
        // The service is run again each round until the pending delete is gone.
        TestServer.await(() -> {
            runService(main, EditingService.class);
            return PendingDataStore.loadAll().isEmpty();
        });
        // Two DELETEs in all: the one that failed and the one that was resent.
        assertEquals(2, TestServer.requests("DELETE /api/v2/home/post/p1").size());
    }

    @Test
    public void shareToTimelinePostsReshare() throws Exception {
        Activity main = home(POST + "}");
        // The reshare answer is a new post p2 with the text "Look".
        TestServer.answer("POST /api/v2/home/post/p1/reshare", "{\"post\":" + POST.replace("p1", "p2").replace("Hello team", "Look") + "}," + USERS + "}");
        Finger.tap(main.findViewById(R.id.rvFeed).findViewById(R.id.share));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        List<Object> offered = new ArrayList<>();
        // Collects the labels the share dialog offers, so the test can pick an item by its label
        // and not by its position.
        for (int i = 0; i < choice.getListView().getAdapter().getCount(); i++) {
            offered.add(choice.getListView().getAdapter().getItem(i).toString());
        }
        // Sharing into a page is not offered.
        assertFalse(offered.toString(), offered.contains(main.getString(R.string.feed_share_post_in_page)));
        // Clicks the timeline item at the index of its label.
        choice.getListView().performItemClick(null, offered.indexOf(main.getString(R.string.feed_share_timeline_label)), 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        PostSharingActivity share = Robolectric.buildActivity(PostSharingActivity.class, open).setup().get();
        ((TextView) share.findViewById(R.id.textField)).setText("Look");
        shadowOf(share).clickMenuItem(R.id.action_create);
        // The share screen finishes after the reshare.
        TestServer.await(() -> share.isFinishing());
        assertEquals(1, TestServer.requests("POST /api/v2/home/post/p1/reshare").size());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        // The new post p2 is stored with the text "Look".
        assertEquals("Look", App.Companion.getComponent().providePostDataSource().getPostById("p2").get(0).textPlain());
    }

    /**
     * Sharing into a group: the group is picked in PostDestinationActivity, which the share screen opens first;
     * the row's arrow opens it again, and the second pick replaces the first.
     */
    @Test
    public void shareToGroupPicksItFromTheDestinationList() throws Exception {
        Activity main = home(POST + "}");
        // A group that allows posting; Runners (g2) is a copy of it.
        String group = "{\"id\":\"g1\",\"name\":\"Hikers\",\"isConfirmed\":true,\"permissions\":[\"post\"],\"_links\":{}}";
        // The first page holds two groups; an empty page at offset 2 gives the list its end.
        TestServer.answer("GET /api/v2/groups/confirmed?offset=0", "{\"confirmedGroups\":[" + group + "," + group.replace("g1", "g2").replace("Hikers", "Runners") + "]}");
        TestServer.answer("GET /api/v2/groups/confirmed?offset=2", "{\"confirmedGroups\":[]}");
        // Only g2 gets a reshare answer, because the final pick is Runners.
        TestServer.answer("POST /api/v2/home/post/p1/reshare/group/g2", "{\"post\":" + POST.replace("p1", "p2") + ",\"groupId\":\"g2\"}," + USERS + "}");
        Finger.tap(main.findViewById(R.id.rvFeed).findViewById(R.id.share));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 0); // Share in group
        // The share screen is built from the intent recorded when the item was clicked.
        PostSharingActivity share = Robolectric.buildActivity(PostSharingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The share screen starts the destination picker as soon as it opens.
        Intent pick = shadowOf(share).getNextStartedActivity();
        ActivityController<PostDestinationActivity> picker = Robolectric.buildActivity(PostDestinationActivity.class, pick).setup();
        Activity destinations = picker.get();
        TestServer.await(() -> texts(destinations).contains("Hikers"));
        GroupsJobsTest.clickText(destinations.getWindow().getDecorView(), "Hikers");
        // A tap on a group finishes the picker at once.
        assertTrue(destinations.isFinishing());
        // The picker is taken down before its result is handed to the share screen.
        picker.pause().stop().destroy();
        // Robolectric does not deliver results, so the picker's result code and intent are passed
        // to the share screen here.
        shadowOf(share).receiveResult(pick, shadowOf(destinations).getResultCode(), shadowOf(destinations).getResultIntent());
        assertTrue(texts(share).contains("Hikers"));
        // The arrow opens the picker again.
        Finger.tap(share.findViewById(R.id.ibArrowRight));
        Intent again = shadowOf(share).getNextStartedActivity();
        Activity second = Robolectric.buildActivity(PostDestinationActivity.class, again).setup().get();
        TestServer.await(() -> texts(second).contains("Runners"));
        GroupsJobsTest.clickText(second.getWindow().getDecorView(), "Runners");
        // The second result is handed over in the same way, and it replaces Hikers with Runners.
        shadowOf(share).receiveResult(again, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertTrue(texts(share).contains("Runners"));
        assertFalse(texts(share).contains("Hikers"));
        shadowOf(share).clickMenuItem(R.id.action_create);
        TestServer.await(() -> share.isFinishing());
        assertEquals(1, TestServer.requests("POST /api/v2/home/post/p1/reshare/group/g2").size());
        // Nothing was posted to g1, the group picked first.
        assertEquals(0, TestServer.requests("POST /api/v2/home/post/p1/reshare/group/g1").size());
    }

    /** The owner opens the group's info from its menu, then its pending posts (Hello team waits), and taps Approve. */
    static Activity approvePending(MockResponse approval) throws Exception {
        // Delegates to onPending with the Approve button and its request.
        return onPending(R.id.approve, "POST /api/v3/group/g1/pending/post/p1/approve", approval);
    }

    /** As approvePending, tapping the button whose request gets the answer. */
    static Activity onPending(int button, String request, MockResponse answer) throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The check answer says pending posts exist, so the info screen offers the pending posts
        // entry.
        TestServer.answer("GET /api/v3/group/g1/pending/postsfeed/check", "{\"exists\":true}");
        // The one pending post is POST, in g1, with pending set.
        TestServer.answer("GET /api/v3/group/g1/pending/postsfeed", "{\"feed\":[" + POST + ",\"groupId\":\"g1\",\"pending\":true}]," + USERS + "}");
        // The request under test gets its answer before any screen is built.
        TestServer.answer(request, answer);
        // The group screen opens on GroupsJobsTest's owned group.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("group", GroupsJobsTest.ownedGroup());
        Activity group = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        shadowOf(group).clickMenuItem(R.id.action_info);
        // The info screen is built from the intent started by the info menu item.
        Activity info = Robolectric.buildActivity(GroupEventInfoActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        String entry = info.getString(R.string.group_label_pending_posts);
        // Waits for the pending posts entry, then taps it by its text.
        TestServer.await(() -> texts(info).contains(entry));
        GroupsJobsTest.clickText(info.getWindow().getDecorView(), entry);
        // Pending posts are shown by a FeedActivity started from the info screen.
        Activity pending = Robolectric.buildActivity(FeedActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        TestServer.await(() -> texts(pending).contains("Hello team"));
        // Once the list shows the post, the pending feed is answered as empty, so any reload after
        // the action finds no post.
        TestServer.answer("GET /api/v3/group/g1/pending/postsfeed", "{\"feed\":[]," + USERS + "}");
        // Taps the first button with this id in the pending list.
        Finger.tap(pending.findViewById(button));
        return pending;
    }

    @Test
    public void approvedPendingPostLeavesTheList() throws Exception {
        Activity pending = approvePending(new MockResponse().setBody("{}"));
        // Approval removes the post from the list.
        TestServer.await(() -> !texts(pending).contains("Hello team"));
        assertEquals(1, TestServer.requests("POST /api/v3/group/g1/pending/post/p1/approve").size());
        // The stored post is kept, but it is no longer pending.
        assertFalse(App.Companion.getComponent().providePostDataSource().getPostById("p1").get(0).pending());
    }

    /** The server refuses (403): the owner reads why, and the post stays pending in the list. */
    @Test
    public void refusedApprovalKeepsThePostPending() throws Exception {
        Activity pending = approvePending(new MockResponse().setResponseCode(403).setBody("{}"));
        // The no-permission message appears on screen.
        TestServer.await(() -> texts(pending).contains(pending.getString(R.string.feed_admin_actions_error_no_permission_to_approve_reject)));
        assertTrue(texts(pending).contains("Hello team"));
        // After the refusal the post stays in the list and stays pending in the store.
        assertTrue(App.Companion.getComponent().providePostDataSource().getPostById("p1").get(0).pending());
    }

    /** Fault: a rejected post stayed in the list, marked featured in the store instead of deleted. */
    @Test
    public void rejectedPendingPostLeavesTheListAndTheStore() throws Exception {
        // Rejecting sends a DELETE for the pending post.
        Activity pending = onPending(R.id.reject, "DELETE /api/v3/group/g1/pending/post/p1", new MockResponse().setBody("{}"));
        TestServer.await(() -> !texts(pending).contains("Hello team"));
        assertEquals(1, TestServer.requests("DELETE /api/v3/group/g1/pending/post/p1").size());
        // The rejected post is deleted from the store as well.
        assertTrue(App.Companion.getComponent().providePostDataSource().getPostById("p1").isEmpty());
    }

    /** Runs the last service of this type that the app started (Robolectric only records the start). */
    public static void runService(Activity activity, Class<? extends android.app.Service> type) {
        // Idles the looper first, so any start that is still queued is recorded.
        ShadowLooper.idleMainLooper();
        Intent started;
        // Empties the application's queue of recorded service starts; each intent of the given
        // type is run in order, and the others are dropped.
        while ((started = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(type.getName())) {
                // Runs the service through onCreate and then onStartCommand, with flags 0 and
                // startId 1.
                Robolectric.buildService(type, started).create().startCommand(0, 1);
            }
        }
    }

    static List<String> texts(Activity activity) {
        // Reads the texts of the whole window, dialogs' windows aside.
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        // Uses PeopleJobsTest's collector, so both test classes read the screen the same way.
        return PeopleJobsTest.texts(view);
    }
}
