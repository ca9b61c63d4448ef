/*
 * Robolectric tests that drive the hashtag feed screen against the scripted TestServer and check
 * what the screen shows and what requests it sends. Each test builds the feed through feed or
 * openFeed from one post JSON, usually a string-replaced variant of POST or POLL_POST. It then
 * acts through Finger gestures or by calling listeners directly, and polls with TestServer.await
 * until recorded requests, shown texts or stored posts match. The static helpers find, drawn, row
 * and texts walk the view tree depth-first to locate views by exact text or id. sameStore must run
 * before the activity is built, so the loaders read the current App's post store.
 */
package com.cyvovel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.TestServer;
import com.cyvovel.application.App;
import com.cyvovel.component.userEmojiList.ui.UserEmojiActivity;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.Post;
import com.cyvovel.ui.activity.emojiPicker.EmojiPickerActivity;
import com.cyvovel.ui.component.ListProgressView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.EmojiCache2;
import unnamed.EmojiKey;
import unnamed.PostDataSource;
import unnamed.PostingJob;

/** Actions on a post in a feed: hashtag feed, emoji reactions, pin/follow, polls. */
@RunWith(RobolectricTestRunner.class)
public class PostActionsTest {
    /**
     * One post, p1, whose text carries a single hashtag, written by u2, with permissions that
     * allow featuring, reacting and commenting. Variants are made by plain string replacement. For
     * example, replace("u2", "u1") changes every occurrence, including the user id and the avatar
     * href.
     */
    static final String POST = "{\"postItemId\":\"p1\",\"groupId\":\"contacts\",\"text\":\"Lunch #friday\",\"createdAt\":1700000000,"
            + "\"userId\":\"u2\",\"user\":{\"id\":\"u2\",\"name\":\"Bo Chan\",\"_links\":{\"avatar\":{\"href\":\"/a/u2\"}}},"
            + "\"permissions\":{\"canFeature\":true,\"canEmojify\":true,\"comment\":true}}";
    /**
     * Inserts a poll object just before the post's only "text" key. The poll has two options and
     * one vote in total, on the second option. Later replacements of "\"votes\":1}]}" therefore
     * edit that last option and close the array.
     */
    static final String POLL_POST = POST.replace("\"text\":", "\"poll\":{\"question\":\"Where?\",\"votes\":1,"
            + "\"options\":[{\"text\":\"Pizza\",\"votes\":0},{\"text\":\"Sushi\",\"votes\":1}]},\"text\":");

    @Test
    public void hashtagFeedShowsTheTaggedPosts() throws Exception {
        HashTagFeedActivity activity = openFeed(POST);
        assertEquals("#friday", activity.getTitle().toString());
        // The key has no query string, yet the recorded path carries one, so the hashtag sent to
        // the server is checked inside the path.
        assertTrue(TestServer.requests("GET /api/v2/home/postsfeed").get(0).getPath().contains("hashtag=friday"));
        // With the post loaded, the empty-feed message must not be among the shown texts.
        assertTrue(!texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.feed_text_no_posts)));
    }

    /** Fault: the tag went with its "#" (a feed titled "##friday"), which also cut the URL: it sent "hashtag=" empty. */
    @Test
    public void tappedHashtagOpensItsFeed() throws Exception {
        HashTagFeedActivity activity = openFeed(POST);
        // find needs the TextView whose whole text equals the post text. Its first ClickableSpan
        // is the hashtag link, because the text holds one tag, and the indexing throws if no span
        // is set.
        TextView text = find(activity.getWindow().getDecorView(), "Lunch #friday");
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        // getNextStartedActivity removes the intent the span started, and a second feed is built
        // from it as the app would open it.
        HashTagFeedActivity tagged = Robolectric.buildActivity(HashTagFeedActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("#friday", tagged.getTitle().toString());
        // Two requests with the same query are expected: one from the first feed and one from the
        // feed opened by the tap.
        TestServer.await(() -> TestServer.requests("GET /api/v2/home/postsfeed?maxResults=30&hashtag=friday").size() == 2);
    }

    @Test
    public void pickedEmojiIsSentAsTheUsersReaction() throws Exception {
        // Keeps the controller rather than the activity, so the lifecycle can be stopped and
        // restarted around the picker's result.
        ActivityController<HashTagFeedActivity> feed = feed(POST);
        HashTagFeedActivity activity = feed.get();
        TestServer.answer("POST /api/v2/home/post/p1/emojis", "{}");
        // Nothing is started before the tap, so the intent taken below can only come from tapping
        // the emoji button.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Finger.tap(activity.findViewById(R.id.emoji));
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmojiPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The third argument holds the emoji's characters, a single surrogate pair here. withTones
        // passes null there for the keys it makes.
        EmojiKey grinning = new EmojiKey("default", "people", "\uD83D\uDE00", "grinning", "atlas-1", "s", new int[] {0, 0});
        // The result is delivered while the feed is stopped and then resumed, the order Android
        // follows when a started activity returns.
        feed.pause().stop();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("emoji", grinning));
        feed.restart().start().resume();
        TestServer.await(() -> !TestServer.requests("POST /api/v2/home/post/p1/emojis").isEmpty());
        // The surrogate pair is one code point whose four UTF-8 bytes are percent-encoded into the
        // twelve characters after "emojis=".
        assertEquals("emojis=%F0%9F%98%80", TestServer.requests("POST /api/v2/home/post/p1/emojis").get(0).getBody().readUtf8());
    }

    /**
     * Faults: with no keyboard height saved yet, the picker was 56 dp high and showed no emoji; first opened, the
     * category title filled the grid and the pack tabs had no size. A finger picks a pack and a category's first emoji.
     */
    @Test
    public void emojiPickerShowsEmojis() throws Exception {
        HashTagFeedActivity activity = openFeed(POST);
        Finger.tap(activity.findViewById(R.id.emoji));
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Activity picker = Robolectric.buildActivity(EmojiPickerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Waits until a cell is actually on screen, not only inflated, since drawn checks the
        // visible rectangle.
        TestServer.await(() -> drawn(picker.getWindow().getDecorView(), R.id.emoji_itm_image_view) != null);
        // Taps the first pack tab in the bundles list.
        Finger.tap(((ViewGroup) picker.findViewById(R.id.emoji_bundles_list)).getChildAt(0));
        View title = drawn(picker.getWindow().getDecorView(), R.id.emoji_title);
        ViewGroup grid = (ViewGroup) title.getParent();
        // The grid's child right after the category title is taken as that category's first emoji.
        Finger.tap(grid.getChildAt(grid.indexOfChild(title) + 1)); // the category's first emoji
        // Picking an emoji finishes the picker with the key in the "emoji" extra, which the feed
        // reads in its result handling.
        assertTrue(picker.isFinishing());
        assertTrue(shadowOf(picker).getResultIntent().hasExtra("emoji"));
    }

    /** Fault: a chosen skin tone was saved by its base emoji's name only, so the emojis reloaded at the next start lost it. */
    @Test
    public void chosenSkinToneIsKeptForTheNextStart() throws Exception {
        HashTagFeedActivity activity = openFeed(POST);
        EmojiCache2 cache = App.Companion.getComponent().emojiCache();
        // Copies the bundled keys before withTones adds to the same map. This keeps bases free of
        // tone keys and avoids changing the map while iterating it.
        List<EmojiKey> bases = new ArrayList<>(cache.getEmojis().values());
        withTones(cache, bases); // the bundled packs have no tones
        Finger.tap(activity.findViewById(R.id.emoji));
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Activity picker = Robolectric.buildActivity(EmojiPickerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestServer.await(() -> drawn(picker.getWindow().getDecorView(), R.id.emoji_itm_image_view) != null);
        View cell = drawn(picker.getWindow().getDecorView(), R.id.emoji_itm_image_view);
        Rect at = new Rect();
        cell.getGlobalVisibleRect(at);
        long down = SystemClock.uptimeMillis(); // a finger held on the emoji, slid to the third tone, lifted
        // Presses at the exact centre of the cell's on-screen rectangle, so the touch lands on it.
        cell.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        // Idles past the long-press timeout with 100 ms to spare, so the long press fires and the
        // tone popup opens.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        View tones = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tones.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); // a frame, as the screen draws it
        int[] tone = new int[2];
        ((ViewGroup) tones.findViewById(R.id.emoji_color_picker_bubble)).getChildAt(3).getLocationOnScreen(tone);
        // Keeps the same downTime so the move and lift belong to the press. The finger slides one
        // pixel inside that child's left edge at the cell's height.
        cell.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_MOVE, tone[0] + 1, at.exactCenterY(), 0));
        cell.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 950, MotionEvent.ACTION_UP, tone[0] + 1, at.exactCenterY(), 0));
        // Takes the first key of the coloured-emoji map, which here holds the base whose tone was
        // just chosen.
        String base = cache.getColoredEmojis().keySet().iterator().next();
        cache.reset(); // the next start
        // The tone keys are added again after the reset, so the reload can resolve the saved tone
        // name to a key.
        withTones(cache, bases);
        cache.load(false);
        // For example, a base named "grinning" must come back as "grinning_tone3".
        assertEquals(base + "_tone3", cache.getColoredEmojis().get(base).getShortName());
    }

    /**
     * For each base key, adds five keys named "<shortName>_tone1" to "<shortName>_tone5", with the
     * base's bundle, category, atlas, sticker URL and position, and null characters. N bases add
     * 5N entries, and an existing name is overwritten.
     */
    private static void withTones(EmojiCache2 cache, List<EmojiKey> bases) {
        for (EmojiKey key : bases) {
            for (int i = 1; i <= 5; i++) {
                cache.getEmojis().put(key.getShortName() + "_tone" + i, new EmojiKey(key.getBundle(), key.getCategory(), null,
                        key.getShortName() + "_tone" + i, key.getAtlasName(), key.getStickerUrl(), key.getAtlasPosition()));
            }
        }
    }

    @Test
    public void longPressOnAReactionListsWhoReacted() throws Exception {
        // The first answer fills the list of everyone who reacted (one user with one emoji), and
        // the second fills the single-emoji list.
        UserEmojiActivity list = whoReacted(new MockResponse().setBody("{\"totalUsers\":1,\"usersWithEmojis\":[{\"user\":" + CY
                + ",\"emojis\":[\"\uD83D\uDE04\"]}]}"), new MockResponse().setBody("{\"users\":[" + CY + "]}"));
        // The long-pressed reaction's tab is open; the All tab counts everyone who reacted (each list loads on its own).
        TestServer.await(() -> texts(list.getWindow().getDecorView()).contains("Cy Dee") && texts(list.getWindow().getDecorView()).contains("(1)"));
        // Page 1 is the reaction's own tab, because page 0 is the All tab.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.mainPager)).getCurrentItem());
    }

    @Test
    public void unloadedReactionListSaysSo() throws Exception {
        // Both lists get the same 500 answer, so neither can load.
        MockResponse refused = new MockResponse().setResponseCode(500).setBody("{}");
        UserEmojiActivity list = whoReacted(refused, refused);
        String error = list.getString(R.string.common_something_went_wrong);
        TestServer.await(() -> texts(list.getWindow().getDecorView()).contains(error));
    }

    /**
     * A second user, u3, used as the one who reacted.
     */
    static final String CY = "{\"id\":\"u3\",\"name\":\"Cy Dee\",\"_links\":{\"avatar\":{\"href\":\"/a/u3\"}}}";

    /** A post with one reaction from the server; a long press on it opens who reacted, whose two lists get these answers. */
    static UserEmojiActivity whoReacted(MockResponse everyone, MockResponse oneEmoji) throws Exception {
        // Adds an emojis object with no reactions of the user's own and a count of one for one
        // emoji. That makes the feed show a reaction item, emoji_list_itm0.
        HashTagFeedActivity activity = openFeed(POST.replace("\"permissions\":",
                "\"emojis\":{\"userEmojis\":[],\"counts\":{\"\uD83D\uDE04\":1}},\"permissions\":"));
        TestServer.answer("GET /api/v2/home/post/p1/emojis", everyone);
        TestServer.answer("GET /api/v2/home/post/p1/emoji?emoji=", oneEmoji);
        TestServer.await(() -> activity.findViewById(R.id.emoji_list_itm0).isShown()); // a long press before the reaction is shown does nothing
        // A long press, not a tap, is what opens who reacted.
        Finger.longPress(activity.findViewById(R.id.emoji_list_itm0));
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent whoReacted = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserEmojiActivity.class.getName(), whoReacted.getComponent().getClassName());
        // setup runs create through resume, so both lists start loading at once.
        return Robolectric.buildActivity(UserEmojiActivity.class, whoReacted).setup().get();
    }

    @Test
    public void pinFromThePostMenuFeaturesThePost() throws Exception {
        HashTagFeedActivity activity = openFeed(POST);
        TestServer.answer("POST /api/v2/home/post/p1/feature", "{}");
        // Taps the post's options button, which shows a PopupMenu.
        Finger.tap(activity.findViewById(R.id.options));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The feature item shows because the post's permissions set canFeature to true.
        assertTrue(menu.getMenu().findItem(R.id.feature).isVisible());
        // Calls the menu's click listener directly with the feature item, as a tap on that row
        // would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.feature));
        TestServer.await(() -> !TestServer.requests("POST /api/v2/home/post/p1/feature").isEmpty());
    }

    @Test
    public void tappedPollOptionIsVotedAndCounted() throws Exception {
        HashTagFeedActivity activity = openFeed(POLL_POST);
        TestServer.answer("POST /api/v2/poll/p1/vote", "{\"question\":\"Where?\",\"votes\":2,"
                + "\"options\":[{\"text\":\"Pizza\",\"votes\":1,\"selected\":true},{\"text\":\"Sushi\",\"votes\":1}]}");
        // Taps the option's check control inside the row that shows "Pizza".
        Finger.tap(row(activity, "Pizza").findViewById(R.id.rbCheck));
        TestServer.await(() -> !TestServer.requests("POST /api/v2/poll/p1/vote").isEmpty());
        // The JSON body names the option by position: 0 is Pizza, the first in the poll.
        assertEquals(0, new JSONObject(TestServer.requests("POST /api/v2/poll/p1/vote").get(0).getBody().readUtf8()).getInt("option"));
        // The server's answer reports two votes, so the label must use the plural form for 2.
        String twoVotes = activity.getResources().getQuantityString(R.plurals.polls_label_n_people_voted, 2, 2);
        TestServer.await(() -> texts(activity.getWindow().getDecorView()).contains(twoVotes));
    }

    @Test
    public void refusedVoteIsUndoneAndReported() throws Exception {
        HashTagFeedActivity activity = openFeed(POLL_POST);
        // The vote request fails with a 500.
        TestServer.answer("POST /api/v2/poll/p1/vote", new MockResponse().setResponseCode(500).setBody("{}"));
        // Taps the option's text itself rather than its check control.
        Finger.tap(find(activity.getWindow().getDecorView(), "Pizza"));
        String error = activity.getString(R.string.common_something_went_wrong);
        TestServer.await(() -> texts(activity.getWindow().getDecorView()).contains(error));
        // After the failure, the count returns to the poll's original single vote.
        String oneVote = activity.getResources().getQuantityString(R.plurals.polls_label_n_people_voted, 1, 1);
        TestServer.await(() -> texts(activity.getWindow().getDecorView()).contains(oneVote));
        // The stored post must be rolled back as well as the screen: one vote and no vote of the
        // user's own.
        Post stored = App.Companion.getComponent().postDataSource().getPostById("p1").get(0);
        assertEquals(1, stored.pollVotes());
        assertFalse(stored.pollVoted());
    }

    /** Fault: once voted, a tap on an option only opened the post (and a tap on its word did nothing); it now moves the vote there. */
    @Test
    public void votedPollOptionTappedMovesTheVote() throws Exception {
        // Marks the second option as the user's vote before the feed opens, so this poll was
        // already voted on.
        HashTagFeedActivity activity = openFeed(POLL_POST.replace("\"votes\":1}]}", "\"votes\":1,\"selected\":true}]}"));
        TestServer.answer("POST /api/v2/poll/p1/vote", "{\"question\":\"Where?\",\"votes\":1,"
                + "\"options\":[{\"text\":\"Pizza\",\"votes\":1,\"selected\":true},{\"text\":\"Sushi\",\"votes\":0}]}");
        Finger.tap(find(activity.getWindow().getDecorView(), "Pizza"));
        TestServer.await(() -> !TestServer.requests("POST /api/v2/poll/p1/vote").isEmpty());
        // The moved vote is sent as option 0, the tapped Pizza.
        assertEquals(0, new JSONObject(TestServer.requests("POST /api/v2/poll/p1/vote").get(0).getBody().readUtf8()).getInt("option"));
        // Waits until the stored post has option 0 selected, which means the server's answer was
        // written to the store.
        TestServer.await(() -> App.Companion.getComponent().postDataSource().getPostById("p1").get(0).pollOptions.stream()
                .anyMatch(option -> option.selected() && option.position() == 0));
        // No activity may be started, so the tap must not open the post.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Fault: "View 1 more option" hid itself and showed nothing (it called a callback that nothing sets). */
    @Test
    public void viewMoreOptionsShowsTheHiddenOption() throws Exception {
        // Four options here (Pizza, Sushi, Tacos, Curry). The label "View 1 more option" means
        // three are shown and Curry is hidden.
        HashTagFeedActivity activity = openFeed(POLL_POST.replace("\"votes\":1}]}", "\"votes\":1},{\"text\":\"Tacos\",\"votes\":0},{\"text\":\"Curry\",\"votes\":0}]}"));
        String more = activity.getResources().getQuantityString(R.plurals.polls_label_view_n_more_options, 1, 1);
        // The row's parent is the feed's RecyclerView, which is scrolled to bring the poll's
        // footer on screen.
        RecyclerView list = (RecyclerView) row(activity, "Pizza").getParent();
        TestServer.await(() -> { // the poll's footer, below its options
            // Scrolls 100 px on each poll until the label shows.
            list.scrollBy(0, 100);
            return texts(activity.getWindow().getDecorView()).contains(more);
        });
        // The hidden option is absent before the tap, so its later appearance comes from the tap.
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Curry"));
        Finger.tap(find(activity.getWindow().getDecorView(), more));
        TestServer.await(() -> texts(activity.getWindow().getDecorView()).contains("Curry"));
    }

    /** Fault: the refusal's error body (no options) made the close throw before it undid itself: the poll stayed closed. */
    @Test
    public void refusedCloseReopensThePoll() throws Exception {
        // Replaces every u2 with u1, so the poll belongs to u1, as closeOwnPoll expects.
        HashTagFeedActivity activity = openFeed(POLL_POST.replace("u2", "u1"));
        // The refusal's body holds only a message, with no poll in it.
        TestServer.answer("PUT /api/v2/poll/p1/close", new MockResponse().setResponseCode(403).setBody("{\"message\":\"Not allowed\"}"));
        RecyclerView list = closeOwnPoll(activity);
        String error = activity.getString(R.string.common_something_went_wrong);
        TestServer.await(() -> texts(activity.getWindow().getDecorView()).contains(error));
        // The stored post must not stay closed after the refusal.
        assertFalse(App.Companion.getComponent().postDataSource().getPostById("p1").get(0).pollClosed());
        // The close button comes back once the close is undone.
        TestServer.await(() -> activity.findViewById(R.id.closePollButton).isShown());
    }

    /** Scrolls to the poll's footer, below its options, and closes the poll with a finger; gives the feed's list. */
    private static RecyclerView closeOwnPoll(HashTagFeedActivity activity) throws Exception {
        RecyclerView list = (RecyclerView) row(activity, "Pizza").getParent();
        TestServer.await(() -> {
            list.scrollBy(0, 100);
            // Scrolls until the close button exists in the tree, meaning its footer has been
            // bound.
            return activity.findViewById(R.id.closePollButton) != null;
        });
        Finger.tap(activity.findViewById(R.id.closePollButton));
        // Closing asks for confirmation, and the dialog's positive button confirms it.
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        return list;
    }

    /**
     * Fault: after closing one's own poll, "View 2 more options" hid itself and showed nothing: re-reading the stored
     * posts readied the feed's next-page load, which the next scroll set off; its list, without the expanded options,
     * replaced the shown one.
     */
    @Test
    public void closedOwnPollKeepsItsHiddenOptionsShown() throws Exception {
        // Five options, so two stay hidden behind "View 2 more options".
        String options = "\"options\":[{\"text\":\"Pizza\",\"votes\":0},{\"text\":\"Sushi\",\"votes\":1},{\"text\":\"Tacos\","
                + "\"votes\":0},{\"text\":\"Curry\",\"votes\":0},{\"text\":\"Ramen\",\"votes\":0}]}";
        // The greedy regex runs from the first "options" key to the last "]}" in the string. That
        // is the end of the options array plus the poll's closing brace, since POST has no arrays,
        // and the replacement ends with "]}" to restore both.
        HashTagFeedActivity activity = openFeed(POLL_POST.replace("u2", "u1").replaceAll("\"options\".*\\]\\}", options));
        // The close succeeds, but its body arrives a second later, so the locally closed poll is
        // shown first.
        TestServer.answer("PUT /api/v2/poll/p1/close", new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"question\":\"Where?\",\"votes\":1,\"closed\":true," + options).setBodyDelay(1, TimeUnit.SECONDS));
        RecyclerView list = closeOwnPoll(activity);
        // the local close ranks Sushi last, the server's answer (a second later) first
        TestServer.await(() -> Collections.indexOfSubList(texts(activity.getWindow().getDecorView()), Arrays.asList("5", "Sushi")) >= 0);
        TestServer.await(() -> Collections.indexOfSubList(texts(activity.getWindow().getDecorView()), Arrays.asList("1", "Sushi")) >= 0);
        // With five options and three shown, the label reads "View 2 more options".
        Finger.tap(find(activity.getWindow().getDecorView(), activity.getResources().getQuantityString(R.plurals.polls_label_view_n_more_options, 2, 2)));
        TestServer.await(() -> { // down to the feed's end, till its loading row is gone
            list.scrollBy(0, 100);
            View end = list.getChildAt(list.getChildCount() - 1);
            // The last child is the loading row, and its first child being hidden means the
            // next-page load has finished.
            return end instanceof ListProgressView && !((ViewGroup) end).getChildAt(0).isShown();
        });
        TestServer.await(() -> { // and back up to the options
            // Scrolls back up 100 px at a time until the last option, Ramen, is shown again.
            list.scrollBy(0, -100);
            return texts(activity.getWindow().getDecorView()).contains("Ramen");
        }, 5);
    }

    /** Fault: on a closed poll the rank of the user's option was #eeeeee on white: its counter had no background to tint. */
    @Test
    public void closedPollShowsTheVotedRankOnItsTint() throws Exception {
        // Inserts "closed":true before the question and marks the second option as the user's
        // vote.
        HashTagFeedActivity activity = openFeed(POLL_POST.replace("\"question\"", "\"closed\":true,\"question\"")
                .replace("\"votes\":1}]}", "\"votes\":1,\"selected\":true}]}"));
        RecyclerView list = (RecyclerView) row(activity, "Pizza").getParent();
        TestServer.await(() -> { // the voted option, below the other
            // Scrolls 50 px at a time until the voted option, listed below the other, is shown.
            list.scrollBy(0, 50);
            return texts(activity.getWindow().getDecorView()).contains("Sushi");
        });
        TextView rank = row(activity, "Sushi").findViewById(R.id.tvCounter);
        // The counter must have a background with a colour filter set, which is how its tint is
        // applied.
        assertTrue(rank.getBackground() != null && rank.getBackground().getColorFilter() != null);
    }

    /** Tapping the poll's vote count lists who voted (PollVotersActivity). */
    @Test
    public void votesCountOpensTheVoters() throws Exception {
        HashTagFeedActivity activity = openFeed(POLL_POST);
        // The first page of voters has one user. The page at offset 1 is empty, which ends the
        // list.
        TestServer.answer("GET /api/v2/poll/p1/voters?offset=0", "{\"voters\":[{\"id\":\"u3\",\"name\":\"Cy Dorn\",\"_links\":{\"avatar\":{\"href\":\"/a/u3\"}}}]}");
        TestServer.answer("GET /api/v2/poll/p1/voters?offset=1", "{\"voters\":[]}");
        // Taps the vote-count text, which reads the plural label for one vote.
        Finger.tap(find(activity.getWindow().getDecorView(), activity.getResources().getQuantityString(R.plurals.polls_label_n_people_voted, 1, 1)));
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        PollVotersActivity voters = Robolectric.buildActivity(PollVotersActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestServer.await(() -> texts(voters.getWindow().getDecorView()).contains("Cy Dorn"));
        // The voters screen's title carries the number of voters.
        assertEquals(voters.getString(R.string.polls_label_voters_count, 1), voters.getTitle().toString());
    }

    @After
    public void closeWindows() {
        // Runs after each test so the windows one test opened are closed before the next.
        TestServer.closeWindows();
    }

    @Test
    public void reactionToARemovedPostSaysSo() throws Exception {
        ActivityController<HashTagFeedActivity> feed = feed(POST);
        HashTagFeedActivity activity = feed.get();
        // Reacting fails with 404, which the feed must report as a removed post rather than a
        // generic error.
        TestServer.answer("POST /api/v2/home/post/p1/emojis", new MockResponse().setResponseCode(404).setBody("{}"));
        Finger.tap(activity.findViewById(R.id.emoji));
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        feed.pause().stop();
        // The same pause, result and resume order as in pickedEmojiIsSentAsTheUsersReaction.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("emoji",
                new EmojiKey("default", "people", "\uD83D\uDE00", "grinning", "atlas-1", "s", new int[] {0, 0})));
        feed.restart().start().resume();
        String notFound = activity.getString(R.string.feed_error_emoji_post_not_found);
        TestServer.await(() -> texts(activity.getWindow().getDecorView()).contains(notFound));
    }

    /** The hashtag feed of #friday as a tap on a #friday tag opens it, once it shows the given post. */
    static HashTagFeedActivity openFeed(String post) throws Exception {
        // Returns only the activity, for tests that need no lifecycle control.
        return feed(post).get();
    }

    static ActivityController<HashTagFeedActivity> feed(String post) throws Exception {
        // The order matters: the server starts, the stores are shared, the user logs in and the
        // feed answer is set, all before the activity is built and starts loading.
        TestServer.start();
        sameStore();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/home/postsfeed", "{\"feed\":[" + post + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HashTagFeedActivity.class)
                .putExtra("hashTag", "friday");
        // setup takes the activity through create, start and resume.
        ActivityController<HashTagFeedActivity> feed = Robolectric.buildActivity(HashTagFeedActivity.class, intent).setup();
        // Returns only once the post is shown, so each test starts on a loaded feed.
        TestServer.await(() -> texts(feed.get().getWindow().getDecorView()).contains("Lunch #friday"));
        return feed;
    }

    /**
     * PostDataSource.instance and PostingJob's store keep the post store of the first App of this test JVM (one App a
     * process on a device); the feed loaders and the sent post's replacement use them, so they are pointed at this test's
     * App's store.
     */
    public static void sameStore() throws Exception {
        // Each name is the static accessor the Kotlin compiler generates for a lazy delegate in a
        // companion object, called here with a null receiver.
        rebind(PostDataSource.class, "access$getInstance$delegate$cp", App.Companion.getComponent().postDataSource());
        rebind(PostingJob.class, "access$getPostDataSource$delegate$cp", App.Companion.getComponent().postDataSource());
    }

    private static void rebind(Class<?> owner, String lazyGetter, Object value) throws Exception {
        // Gets the Lazy object itself from the static accessor.
        Object lazy = owner.getDeclaredMethod(lazyGetter).invoke(null);
        // getDeclaredField finds only fields declared on the Lazy's own class and throws
        // NoSuchFieldException otherwise.
        Field field = lazy.getClass().getDeclaredField("_value");
        field.setAccessible(true);
        // In Kotlin's lazy implementations, a _value that is no longer the uninitialized marker is
        // returned by every later get, so the delegate now yields the given value.
        field.set(lazy, value);
    }

    /** The feed's row that shows the text. */
    static View row(Activity activity, String text) {
        // Throws NullPointerException if no TextView shows exactly this text.
        View row = find(activity.getWindow().getDecorView(), text);
        // Climbs until the parent is a RecyclerView, so the result is that list's direct child,
        // the row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Depth-first, in pre-order. Matches only the whole text exactly and ignores visibility.
     * Returns the first match or null.
     */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        // The instanceof check in the condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view with the id that is drawn on the screen (a pager keeps its other pages' views off it). */
    static View drawn(View view, int id) {
        // getGlobalVisibleRect is false for a view that is clipped away or off screen, so such a
        // view is skipped even when its id matches.
        if (view.getId() == id && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        // Children are searched even when the parent did not match, since a hidden parent's child
        // can still have the id.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = drawn(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Collects the texts of shown TextViews in tree order. Buttons and other TextView subclasses
     * count.
     */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // isShown is false if the view or any ancestor is not visible, so a hidden subtree adds
        // nothing.
        if (!view.isShown()) {
            return found;
        }
        // A TextView is a leaf here, so a match ends the descent.
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
