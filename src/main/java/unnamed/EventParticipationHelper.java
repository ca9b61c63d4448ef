/*
 * Wraps event and post actions for activities: approving or rejecting a post, choosing and saving
 * event participation, inviting users, and opening the calendar insert screen. approvePost,
 * rejectPost and updateParticipation run their network calls inside Maybe.fromCallable on
 * Schedulers.single. They deliver results on the Android main thread, add their subscriptions to
 * activity.disposables, and send errors to Logger.log. inviteUsers instead calls the API directly
 * on the caller's thread.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.model.entity.events.EventParticipation;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

import java.util.List;

public class EventParticipationHelper {

    public static void approvePost(final String postId, final String groupId, final BaseActivity activity, final GroupActions.Callback callback) {
        // The callable returns an error message when the request fails and null on success;
        // fromCallable turns a null result into an empty completion rather than a value.
        activity.disposables.add(ValueConsumer.subscribeOrNull(Maybe.fromCallable(() -> {
            ApiResponse response = PostModerationApi.approve(postId, groupId);
            if (!response.isSuccessful()) {
                // getModerationError picks a specific message for status 403 or 404 and otherwise
                // falls back to the approve-specific message.
                return getModerationError(response.getStatusCode(), BaseApplication.requireAppContext().getResources().getString(R.string.feed_admin_actions_error_could_not_approve_post));
            }
            ((App) BaseApplication.requireAppContext()).component.postDataSource().setPending(postId, false);
            Broadcasts.broadcastFeedUpdated();
            Broadcasts.broadcastEventReload(groupId);
            Broadcasts.broadcastAction("reloadNotifications");
            return null;
        })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()), error -> {
                    // TextUtils.isEmpty treats null and the empty string alike. Only a non-empty
                    // message shows a toast; otherwise the optional callback is told of success.
                    if (!TextUtils.isEmpty(error)) {
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    } else if (callback != null) {
                        callback.onSuccess();
                    }
                }, Logger::log));
    }

    public static void rejectPost(final String postId, final String groupId, final BaseActivity activity, final GroupActions.Callback callback) {
        activity.disposables.add(ValueConsumer.subscribeOrNull(Maybe.fromCallable(() -> {
            ApiResponse response = PostModerationApi.reject(postId, groupId);
            if (!response.isSuccessful()) {
                return getModerationError(response.getStatusCode(), BaseApplication.requireAppContext().getResources().getString(R.string.feed_admin_actions_error_could_not_reject_post));
            }
            ((App) BaseApplication.requireAppContext()).component.postDataSource().deletePost(postId);
            Broadcasts.broadcastFeedUpdated();
            Broadcasts.broadcastAction("reloadNotifications");
            return null;
        })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()), error -> {
                    if (!TextUtils.isEmpty(error)) {
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    } else if (callback != null) {
                        callback.onSuccess();
                    }
                }, Logger::log));
    }

    // Maps an HTTP status code to a user-facing moderation error message.
    private static String getModerationError(int statusCode, String defaultError) {
        // For example, 403 yields the no-permission message, 404 yields the post-not-found
        // message, and 500 returns defaultError unchanged.
        switch (statusCode) {
            case 403:
                return BaseApplication.requireAppContext().getResources().getString(R.string.feed_admin_actions_error_no_permission_to_approve_reject_in_event);
            case 404:
                return BaseApplication.requireAppContext().getResources().getString(R.string.feed_admin_actions_error_post_not_found);
        }
        return defaultError;
    }

    public interface ParticipationCallback {
        void onParticipationLoaded(EventParticipation participation);

        void onNoParticipation();

        void onStatusSelected(String userStatus);
    }

    public static void showParticipationMenu(final BaseActivity activity, final View anchor, final String eventId, final String userStatus, final ParticipationCallback callback) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.menu_event_participation, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(item -> {
            // Returning true marks the click as handled even when offline, so no request is made.
            if (!NetworkUtils.isConnected()) {
                activity.showGenericError();
                return true;
            }
            // An item id outside the three cases leaves status null, which still triggers an
            // update when the current status is non-null.
            String status = null;
            switch (item.getItemId()) {
                case R.id.action_going:
                    status = "Attending";
                    break;
                case R.id.action_not_going:
                    status = "NotAttending";
                    break;
                case R.id.action_interested:
                    status = "Interested";
                    break;
            }
            // Picking the current status again makes no request; TextUtils.equals also treats two
            // nulls as equal.
            if (!TextUtils.equals(userStatus, status)) {
                EventParticipationHelper.updateParticipation(activity, eventId, status, callback);
            }
            return true;
        });
        popupMenu.show();
    }

    public static void updateParticipation(final BaseActivity activity, final String eventId, final String status, final ParticipationCallback callback) {
        // The callback hears the chosen status on the calling thread before the request is sent.
        callback.onStatusSelected(status);
        activity.disposables.add(ValueConsumer.subscribeOrNull(Maybe.fromCallable(() -> {
            ApiResponse<EventParticipation> response = EventParticipationApi2.setParticipation(eventId, status);
            if (response.isSuccessful()) {
                return response.getData();
            }
            // A failed response returns null, which gives an empty Maybe; the consumer below maps
            // a null participation to onNoParticipation.
            return null;
        })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()), participation -> {
                    if (participation == null) {
                        callback.onNoParticipation();
                    } else {
                        callback.onParticipationLoaded(participation);
                    }
                }, Logger::log));
    }

    /**
     * Runs synchronously on the caller's thread and returns the raw API response.
     */
    public static ApiResponse inviteUsers(List<String> userIds, String eventId) {
        JsonArray userIdsArr = new JsonArray();
        for (String item : userIds) {
            userIdsArr.add(item);
        }
        // For ids a and b the body is {"userIds":["a","b"]}; an empty list gives {"userIds":[]}.
        String data = String.format("{\"userIds\":%s}", userIdsArr.toString());
        return EventParticipationApi2.inviteUsers(eventId, data);
    }

    public static void addToCalendar(BaseActivity activity, String eventTitle, String address, String description, long startsAt, long endsAt, boolean allDayEvent) {
        // The insert intent only prefills the calendar app's editor; EXTRA_EVENT_BEGIN_TIME and
        // EXTRA_EVENT_END_TIME take times in milliseconds since the epoch.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, eventTitle)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, address)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDayEvent)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startsAt)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endsAt);

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.showMessage2(activity.getString(R.string.common_no_calendar));
        }
    }
}
