/*
 * Robolectric tests for push handling, the notification centre and the notification preferences,
 * all run against answers scripted into TestServer. Pushes go straight into the FCM listener
 * service as RemoteMessage bundles. Results are read back from the shadowed NotificationManager,
 * from JobManager's job requests and from the requests TestServer recorded. chatPush and centre
 * are shared setup steps. Each test starts TestServer and logs in, directly or through centre, and
 * scripts the answers a screen needs before building that screen. closeWindows runs after every
 * test.
 */
package com.cyvovel.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.application.fcm.AppFcmListenerService;
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity;
import com.cyvovel.component.loader.LoaderActivity;
import com.cyvovel.sqlite.model.ChatThread;
import com.cyvovel.ui.activity.AnswersActivity;
import com.cyvovel.ui.activity.MainActivity;
import com.cyvovel.ui.people.PeopleJobsTest;
import com.cyvovel.ui.services.QuickReplyService;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.google.firebase.messaging.RemoteMessage;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import com.cyvovel.Finger;
import com.cyvovel.TestServer;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.NotificationSettingsActivity;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CallNotificationJob;
import unnamed.IntentUtils;

/** Notification centre, push (its tap opens the chat through the loader) with quick reply, notification preferences. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /** Bob's chat message "Lunch?" (thread th1) arrives as a push; the notification that the app shows. */
    static Notification chatPush() throws Exception {
        // The whole payload goes in as one JSON string under the "data" key. Its threadId th1 and
        // messageId m1 are the values the quick-reply and loader tests later expect to see passed
        // on.
        Bundle push = new Bundle();
        push.putString("data", "{\"type\":\"DIRECTMESSAGE\",\"threadId\":\"th1\",\"messageId\":\"m1\",\"messageType\":\"text\","
                + "\"text\":\"Lunch?\",\"user\":{\"id\":\"u2\",\"name\":\"Bob Stone\",\"fprint\":\"f\"}}");
        // Robolectric creates the service, and onMessageReceived is called on it directly, so no
        // FCM connection is involved. The notification is awaited, not read at once.
        Robolectric.buildService(AppFcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(push));
        TestServer.await(() -> !shadowOf(manager()).getAllNotifications().isEmpty());
        // Returns the first notification in the shadow's list, so callers take it to be the one
        // this push produced.
        return shadowOf(manager()).getAllNotifications().get(0);
    }

    static NotificationManager manager() {
        // Looked up from the Robolectric application on each call, which gives the same system
        // service the app posts to.
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void closeWindows() {
        // @After runs after each test even when an assertion failed, so this clean-up happens on
        // every path.
        TestServer.closeWindows();
    }

    @Test
    public void pushMessageShowsNotificationAndQuickReplySends() throws Exception {
        TestServer.start();
        TestServer.logIn();
        NotificationManager manager = manager();
        // chatPush both posts the push and waits for the notification, so the fields below can be
        // checked immediately.
        Notification shown = chatPush();
        assertEquals("Bob Stone", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Lunch?", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // actions[0] is taken to be the reply action. Its saved intent is copied with new
        // Intent(...), so the typed text can be attached without altering the intent the
        // notification holds.
        Notification.Action reply = shown.actions[0];
        Intent typed = new Intent(shadowOf(reply.actionIntent).getSavedIntent());
        Bundle text = new Bundle();
        text.putCharSequence("textReply", "On my way");
        // addResultsToIntent reads from the bundle under each RemoteInput's result key. The key
        // "textReply" must therefore match the reply action's RemoteInput, or the service finds no
        // text.
        android.app.RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, text);
        // Delivers the typed intent to the quick-reply service through onStartCommand with flags 0
        // and start id 1.
        Robolectric.buildIntentService(QuickReplyService.class, typed).create().startCommand(0, 1);
        // The notification's removal marks the reply as handled. Only after that is the job list
        // read.
        TestServer.await(() -> shadowOf(manager).getAllNotifications().isEmpty());
        // Takes the first job request, so the test counts on the reply having scheduled only this
        // one. Its tag prefix and its text and thread extras identify a chat send of the typed
        // words to th1.
        JobRequest send = JobManager.instance().getAllJobRequests().iterator().next();
        assertTrue(send.getTag().startsWith("ChatSendJob:"));
        assertEquals("On my way", send.getExtras().getString("chatMessageText", null));
        assertEquals("th1", send.getExtras().getString("chatThreadId", null));
    }

    /** A chat push that names no message type is shown with its text. */
    @Test
    public void pushMessageWithoutTypeShowsItsText() throws Exception {
        TestServer.start();
        TestServer.logIn();
        Bundle push = new Bundle();
        // Same payload as chatPush except that the messageType field is absent. The message text
        // must still become the notification text.
        push.putString("data", "{\"type\":\"DIRECTMESSAGE\",\"threadId\":\"th1\",\"messageId\":\"m1\","
                + "\"text\":\"Lunch?\",\"user\":{\"id\":\"u2\",\"name\":\"Bob Stone\",\"fprint\":\"f\"}}");
        Robolectric.buildService(AppFcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(push));
        TestServer.await(() -> !shadowOf(manager()).getAllNotifications().isEmpty());
        assertEquals("Lunch?", shadowOf(manager()).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Fault: a post push also scheduled the job that rings an incoming call from the poster. */
    @Test
    public void postPushSchedulesNoCallFromThePoster() throws Exception {
        TestServer.start();
        TestServer.logIn();
        Bundle push = new Bundle();
        // A POST push carries a group and a user but no thread or message id.
        push.putString("data", "{\"type\":\"POST\",\"group\":{\"id\":\"g1\",\"name\":\"Hikers\"},"
                + "\"user\":{\"id\":\"u2\",\"name\":\"Bob Stone\",\"fprint\":\"f\"}}");
        Robolectric.buildService(AppFcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(push));
        TestServer.await(() -> !shadowOf(manager()).getAllNotifications().isEmpty());
        assertEquals("Bob Stone posted in Hikers", shadowOf(manager()).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // An empty list for CallNotificationJob's tag shows that the post push scheduled no call
        // job at all.
        assertTrue(JobManager.instance().getAllJobRequestsForTag(CallNotificationJob.Companion.getTag()).isEmpty());
    }

    /** Fault: an event chat mention showed the mention as its title and the event's name as its text. */
    @Test
    public void eventChatMentionPushShowsTheEventAsTitle() throws Exception {
        TestServer.start();
        TestServer.logIn();
        Bundle push = new Bundle();
        // An EVENTCHATMENTION push carries an event object. The event's name must become the
        // title, and a sentence naming the sender and the event must become the text.
        push.putString("data", "{\"type\":\"EVENTCHATMENTION\",\"event\":{\"id\":\"e1\",\"name\":\"Picnic\"},\"messageId\":\"m1\","
                + "\"user\":{\"id\":\"u2\",\"name\":\"Bob Stone\",\"fprint\":\"f\"}}");
        Robolectric.buildService(AppFcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(push));
        TestServer.await(() -> !shadowOf(manager()).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager()).getAllNotifications().get(0);
        assertEquals("Picnic", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bob Stone mentioned you in the chat of Picnic", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** The notification centre tab, once it lists the notifications (n1, n2, ...) of the given types (and further fields) by Bob Stone. */
    static Activity centre(String... typesAndFields) throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/home/postsfeed", "{\"feed\":[]}"); // the home tab opens first; a failed load's snackbar covers the tabs
        // The bare feed path is answered with an empty feed. The offset=0 form below carries the
        // rows, so the rows show up in the paged load.
        TestServer.answer("GET /api/v2/notifications/feed", "{\"feed\":[]}");
        // Builds one notification per argument, with ids n1, n2, … in order. Each argument is
        // pasted in after "notificationType":, so it must begin with the quoted type and may add
        // further fields. For example, centre("\"INVITATION_ACCEPTED\"", "\"COMMENT\"") yields row
        // n1 of the first type and row n2 of the second, joined by commas inside the feed array.
        TestServer.answer("GET /api/v2/notifications/feed?offset=0", "{\"feed\":[" + IntStream.range(0, typesAndFields.length)
                .mapToObj(i -> "{\"id\":\"n" + (i + 1) + "\",\"createdAt\":1700000000,\"notificationType\":" + typesAndFields[i]
                        + ",\"actingUsers\":[{\"id\":\"u2\",\"name\":\"Bob Stone\",\"_links\":{\"avatar\":{\"href\":\"/a/u2\"}}}]}")
                .collect(Collectors.joining(",")) + "],\"_links\":{}}");
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        ViewGroup tabs = main.findViewById(R.id.fragmentSwitcherView);
        // Taps the second-to-last child of the tab switcher, which these tests treat as the
        // notification centre tab. Adding or reordering tabs changes which child that is.
        Finger.tap(tabs.getChildAt(tabs.getChildCount() - 2));
        // Returns only once the list exists and shows the acting user's name, so callers get rows
        // that are already bound.
        TestServer.await(() -> main.findViewById(R.id.rvNotification) != null
                && PeopleJobsTest.texts(main.findViewById(R.id.rvNotification)).toString().contains("Bob Stone"));
        return main;
    }

    @Test
    public void notificationCentreTabListsServerNotifications() throws Exception {
        Activity main = centre("\"INVITATION_ACCEPTED\"");
        View list = main.findViewById(R.id.rvNotification);
        // Exactly one shown text may contain the acting user's name, so the single notification
        // must not be drawn twice.
        assertEquals(1, PeopleJobsTest.texts(list).stream().filter(text -> text.contains("Bob Stone")).count());
        // Opening the centre is expected to mark its notifications as seen. The wait passes once
        // at least one such POST has been recorded.
        TestServer.await(() -> !TestServer.requests("POST /api/v2/notifications/seen").isEmpty());
    }

    /** Fault: the row's click target was an empty view 0 px tall, so a tapped notification opened nothing. */
    @Test
    public void tappedCommentNotificationOpensItsPost() throws Exception {
        // A COMMENT notification with system contacts and post p1. Tapping its container view must
        // start AnswersActivity carrying that post id.
        Activity main = centre("\"COMMENT\",\"system\":\"contacts\",\"postData\":{\"postItemId\":\"p1\"}");
        Finger.tap(((ViewGroup) main.findViewById(R.id.rvNotification)).getChildAt(0).findViewById(R.id.container));
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity on the
        // next line to take.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AnswersActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("p1", open.getStringExtra("postId"));
    }

    /** Fault: Approve and Reject on a group's pending post went to an event with no id ("/event//pending"). */
    @Test
    public void pendingGroupPostIsApprovedAndRejectedInTheGroup() throws Exception {
        // A pending group post (system pending, group g1, post p53). Both the approve path and the
        // reject path must be built from g1 and p53.
        Activity main = centre("\"LIMITED_POST\",\"system\":\"pending\",\"group\":{\"id\":\"g1\",\"name\":\"Hikers\"},"
                + "\"postData\":{\"postItemId\":\"p53\"}");
        TestServer.answer("POST /api/v3/group/g1/pending/post/p53/approve", "{}");
        TestServer.answer("DELETE /api/v3/group/g1/pending/post/p53", "{}");
        ViewGroup list = main.findViewById(R.id.rvNotification);
        Finger.tap(list.getChildAt(0).findViewById(R.id.approve));
        TestServer.await(() -> TestServer.requests("POST /api/v3/group/g1/pending/post/p53/approve").size() == 1);
        // Approved, the row goes; the list is loaded again, and the server still lists the post.
        TestServer.await(() -> TestServer.requests("GET /api/v2/notifications/feed?offset=0").size() > 1
                && PeopleJobsTest.texts(list).toString().contains("Bob Stone"));
        // The reloaded list holds the pending row again, so Reject can be tapped on it. It must
        // send one DELETE for that same group post.
        Finger.tap(list.getChildAt(0).findViewById(R.id.reject));
        TestServer.await(() -> TestServer.requests("DELETE /api/v3/group/g1/pending/post/p53").size() == 1);
    }

    /**
     * Fault: the approval's success (null from its callable) never reached the row, which kept Approve and Reject
     * until the list loaded again. Here that reload fails, so only the approval can take the row away.
     */
    @Test
    public void approvedPendingPostLeavesTheCentre() throws Exception {
        Activity main = centre("\"LIMITED_POST\",\"system\":\"pending\",\"group\":{\"id\":\"g1\",\"name\":\"Hikers\"},"
                + "\"postData\":{\"postItemId\":\"p53\"}");
        TestServer.answer("POST /api/v3/group/g1/pending/post/p53/approve", "{}");
        TestServer.answer("GET /api/v2/notifications/feed?offset=0", new MockResponse().setResponseCode(500).setBody("{}"));
        ViewGroup list = main.findViewById(R.id.rvNotification);
        Finger.tap(list.getChildAt(0).findViewById(R.id.approve));
        TestServer.await(() -> !PeopleJobsTest.texts(list).toString().contains("Bob Stone"));
    }

    /** Fault: Approve and Reject removed the row at the position it was drawn at; after an earlier row left, Reject took the next row. */
    @Test
    public void rejectAfterAnEarlierRemovalTakesItsOwnRow() throws Exception {
        // One format serves all three pending rows. %s fills the group id and then the name, and
        // %1$s reuses the first argument as the post number. For example, format(pending, 2,
        // "Rowers") gives group g2 named Rowers with post p2.
        String pending = "\"LIMITED_POST\",\"system\":\"pending\",\"group\":{\"id\":\"g%s\",\"name\":\"%s\"},\"postData\":{\"postItemId\":\"p%1$s\"}";
        Activity main = centre(String.format(pending, 1, "Hikers"), String.format(pending, 2, "Rowers"), String.format(pending, 3, "Divers"));
        TestServer.answer("POST /api/v3/group/g1/pending/post/p1/approve", "{}");
        // Only p1's approval and p2's rejection are answered. The third row (g3, p3) must still be
        // listed at the end.
        TestServer.answer("DELETE /api/v3/group/g2/pending/post/p2", "{}");
        TestServer.answer("GET /api/v2/notifications/feed?offset=0", new MockResponse().setResponseCode(500).setBody("{}"));
        View list = main.findViewById(R.id.rvNotification);
        // Rows are found by group name, not by position. The later Reject tap therefore reaches
        // the Rowers row even after the Hikers row has left the list.
        Finger.tap(PeopleJobsTest.rowWith(list, "Hikers").findViewById(R.id.approve));
        TestServer.await(() -> !PeopleJobsTest.texts(list).contains("Hikers"));
        Finger.tap(PeopleJobsTest.rowWith(list, "Rowers").findViewById(R.id.reject));
        TestServer.await(() -> !PeopleJobsTest.texts(list).contains("Rowers"));
        assertTrue(PeopleJobsTest.texts(list).contains("Divers"));
    }

    @Test
    public void preferencesShowServerSettingsAndSendAToggle() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // Chat messages start enabled and mentions start disabled, and the two switches must
        // mirror that before any tap.
        TestServer.answer("GET /api/v2/mobile/push-notifications", "{\"enablePN\":true,\"chatMessages\":{\"notifications\":true,\"sound\":true},"
                + "\"mentions\":{\"notifications\":false,\"sound\":false}}");
        TestServer.answer("POST /api/v2/mobile/push-notifications", "{}");
        Activity settings = Robolectric.buildActivity(NotificationSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationSettingsActivity.class)).setup().get();
        SwitchCompat chat = settings.findViewById(R.id.swChat);
        // The chat switch turning on shows that the server settings have been applied. The mention
        // switch is read only after that.
        TestServer.await(chat::isChecked);
        assertFalse(((SwitchCompat) settings.findViewById(R.id.swMention)).isChecked());
        chat.performClick();
        TestServer.await(() -> !TestServer.requests("POST /api/v2/mobile/push-notifications").isEmpty());
        // Turning chat off must post only the chatMessages section, with both notifications and
        // sound false, in exactly the spacing compared here. The switch must then stay unchecked.
        assertEquals("{\"chatMessages\":{\"notifications\": false, \"sound\": false}}",
                TestServer.requests("POST /api/v2/mobile/push-notifications").get(0).getBody().readUtf8());
        assertFalse(chat.isChecked());
    }

    /** The tap on a chat push opens the loader, which fetches the thread and opens it, then closes. */
    @Test
    public void tappedChatPushOpensItsThreadThroughTheLoader() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The loader is expected to fetch thread th1 by id. The answer makes it a one-to-one chat
        // with one participant and no messages.
        TestServer.answer("GET /api/v2/chat/thread/th1", "{\"id\":\"th1\",\"chatType\":\"USERCHAT\","
                + "\"participants\":[{\"id\":\"u2\",\"name\":\"Bob Stone\"}],\"messages\":[]}");
        // The push's contentIntent is the intent a tap would fire. Its saved intent starts the
        // loader directly.
        Intent tap = shadowOf(chatPush().contentIntent).getSavedIntent();
        LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class, tap).setup().get();
        // The loader finishing marks the end of its work. Only then is the activity it started
        // read from its shadow.
        TestServer.await(loader::isFinishing);
        Intent chat = shadowOf(loader).getNextStartedActivity();
        assertEquals(ChatMessagesActivity.class.getName(), chat.getComponent().getClassName());
        // The thread arrives as an extra read through IntentUtils.getExtra. The push's message id
        // m1 is passed on as chatMessageId.
        assertEquals("th1", ((ChatThread) IntentUtils.getExtra(chat, "chat_thread")).id());
        assertEquals("m1", chat.getStringExtra("chatMessageId"));
    }
}
