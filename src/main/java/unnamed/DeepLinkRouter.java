/*
 * Maps an app URL to a screen by testing path markers in a fixed, first-match order and cutting an
 * id out of the URL. Some routes start an activity at once. Others load a group or event on the io
 * scheduler and handle the result on the main thread, then open a screen or show an error. Those
 * subscriptions go into the activity's disposables. openEventLink and openGroupLink are also
 * reachable from outside.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.DataManager;
import com.cyvovel.component.group.groupInfo.GroupInfoActivity;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.events.EventNetworkItem;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.group.NetworkGroup;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.AccountSettingsActivity;
import com.cyvovel.ui.activity.AnswersActivity;
import com.cyvovel.ui.activity.NewPasswordActivity;
import com.cyvovel.ui.base.BaseActivity;

public class DeepLinkRouter {
    
    /**
     * Order decides the route. For example, ".../group/42/show/7" matches the group-post pattern
     * before the plain "/group/" test, which would otherwise treat "42/show/7" as a group id. A
     * URL that matches nothing does nothing.
     */
    static void handleDeepLink(final BaseActivity baseActivity, final String url) {
        if (url.contains("/e/")) {
            openEventLink(baseActivity, url, "/e/");
            return;
        }
        if (url.contains("/p/")) {
            // The +3 skips "/p/", so ".../p/abc" yields page id "abc". Everything after the first
            // "/p/" is kept, including any further path.
            final String pageId = url.substring(url.indexOf("/p/") + 3);
            DataManager.Companion.create(baseActivity).openLoader(pageId, new PageLoadAction(pageId, true));
            return;
        }
        if (url.contains("/join/")) {
            openGroupInfo(baseActivity, url, "/join/", true);
            return;
        }
        if (url.contains("/account/validate-email/")) {
            openEmailValidation(baseActivity, url);
            return;
        }
        // "..*" needs at least one character, but the trailing ".*" allows an empty post part.
        if (url.matches("..*/group/..*/show/.*")) {
            openGroupPost(baseActivity, url);
            return;
        }
        if (url.matches("..*/event/..*/show/.*")) {
            openEventPost(baseActivity, url);
            return;
        }
        if (url.contains("/group/")) {
            openGroupLink(baseActivity, url, "/group/", false);
            return;
        }
        // Only event URLs that are not post links get here, because post links matched the
        // "/show/" pattern above.
        if (url.matches(".*/event/.*")) {
            openEventLink(baseActivity, url, "/event/");
            return;
        }
        if (url.matches("..*/team/show/.*")) {
            openTeamPost(baseActivity, url);
            return;
        }
        if (url.contains("/account/set-new-password/")) {
            openPasswordReset(baseActivity, url);
        }
    }
    
    private static void openEventPost(final BaseActivity baseActivity, final String url) {
        // The post id is the last segment and the event id is third from last:
        // ".../event/E1/show/P9" gives P9 and E1. String.split drops trailing empty strings, so a
        // trailing slash does not shift them.
        final String[] split = url.split("/");
        final String postId = split[split.length - 1];
        final String eventId = split[split.length - 3];
        // Progress is shown before the load and hidden in both the success and the error callback.
        baseActivity.showProgressSafely();
        baseActivity.disposables.add(ValueConsumer.subscribeOrNull(Maybe.fromCallable(() -> {
            final ApiResponse<EventNetworkItem> response = EventParticipationApi2.getEventItem(eventId);
            // Returning null from the callable makes the Maybe complete empty. The consumer below
            // checks for a null bundle and then does nothing.
            if (!response.hasValidData()) {
                return null;
            }
            final Event event = response.getData().event;
            final Group group = GroupActions.getGroup(event.groupId);
            if (group == null) {
                return null;
            }
            // The bundle carries the event and its group from the io thread to the main-thread
            // consumer.
            final Bundle bundle = new Bundle();
            bundle.putParcelable("Event", event);
            bundle.putParcelable("group", group);
            return bundle;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), (ValueConsumer<Bundle>) bundle -> {
            baseActivity.hideProgressSafely();
            if (bundle == null) {
                return;
            }
            final Intent intent = new Intent(baseActivity, AnswersActivity.class);
            intent.putExtra("group", (Group) bundle.getParcelable("group"));
            intent.putExtra("postId", postId);
            final Event event = (Event) bundle.getParcelable("Event");
            if (event != null) {
                intent.putExtra("eventId", event.id);
                intent.putExtra("EventIsPrivate", event.isPrivate());
            }
            baseActivity.startActivity(intent);
        }, error -> {
            baseActivity.hideProgressSafely();
            baseActivity.showInfoResource(R.string.feed_error_failed_to_load_post2);
        }));
    }
    
    private static void openGroupPost(final BaseActivity baseActivity, final String url) {
        final String[] split = url.split("/");
        final String postId = split[split.length - 1];
        final String groupId = split[split.length - 3];
        // Checks the local database first and falls back to the group API. That is why the result
        // is typed Object: it is either a Group or an ApiResponse.
        baseActivity.disposables.add(Single.fromCallable(() -> {
            final Group group = new GroupLocalDataSource(((App) BaseApplication.requireAppContext()).getComponent().provideDatabase()).getGroupById(groupId);
            if (group == null) {
                return GroupApi2.getGroup(groupId);
            }
            return group;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((ValueConsumer<Object>) result -> {
            if (result instanceof Group) {
                AnswersActivity.launch(baseActivity, (Group) result, postId);
            }
            else {
                // A non-Group result can only be the API response from the fallback. It opens the
                // post when the data is valid, and otherwise shows not-found, no-network or a
                // generic error, in that order.
                final ApiResponse<NetworkGroup> apiResponse = (ApiResponse<NetworkGroup>) result;
                if (apiResponse.hasValidData()) {
                    AnswersActivity.launch(baseActivity, apiResponse.getData().toGroup(), postId);
                }
                else if (apiResponse.isNotFound()) {
                    baseActivity.showInfoResource(R.string.post_not_found_message);
                }
                else if (apiResponse.isNoNetwork()) {
                    baseActivity.showInfoResource(R.string.common_no_internet);
                }
                else {
                    baseActivity.showGenericError();
                }
            }
        }, (ValueConsumer<Throwable>) error -> {
            Logger.logError(error);
            baseActivity.showGenericError();
        }));
    }
    
    private static void openTeamPost(final BaseActivity baseActivity, final String url) {
        final String[] split = url.split("/");
        // Only the last segment is used, and team posts always open under the ContactsGroup
        // instance.
        final String postId = split[split.length - 1];
        final Intent intent = new Intent(baseActivity, AnswersActivity.class);
        intent.putExtra("group", ContactsGroup.getInstance());
        intent.putExtra("postId", postId);
        baseActivity.startActivity(intent);
    }
    
    private static void openPasswordReset(final Activity activity, final String url) {
        // 26 is the length of "/account/set-new-password/". An empty remainder starts nothing, and
        // 547 is the request code for the result.
        final String secret = url.substring(url.indexOf("/account/set-new-password/") + 26);
        if (!TextUtils.isEmpty(secret)) {
            final Intent intent = new Intent(activity, NewPasswordActivity.class);
            intent.putExtra("forgotPasswordSecret", secret);
            activity.startActivityForResult(intent, 547);
        }
    }
    
    protected static void openGroupLink(final BaseActivity baseActivity, final String url, final String prefix, final boolean fromPublicUrl) {
        // The id is everything after the first occurrence of the prefix, including any further
        // path or query text.
        final String groupId = url.substring(url.indexOf(prefix) + prefix.length());
        // A null group completes the Maybe empty, which the consumer treats as unknown. It then
        // opens the group info screen with the id instead of the group itself.
        baseActivity.disposables.add(ValueConsumer.subscribeOrNull(Maybe.fromCallable(() -> GroupActions.getGroup(groupId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), (ValueConsumer<Group>) group -> {
            baseActivity.hideProgressSafely();
            if (group == null) {
                final Intent intent = new Intent(baseActivity, GroupInfoActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("from_public_url", fromPublicUrl);
                baseActivity.startActivity(intent);
            }
            else {
                DataManager.Companion.create(baseActivity).openGroup(group);
            }
        }, error -> baseActivity.showGenericError()));
    }
    
    private static void openGroupInfo(final Context context, final String url, final String prefix, final boolean fromPublicUrl) {
        // Used for "/join/" links with fromPublicUrl true. An empty id starts nothing.
        final String groupId = url.substring(url.indexOf(prefix) + prefix.length());
        if (!TextUtils.isEmpty(groupId)) {
            final Intent intent = new Intent(context, GroupInfoActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("from_public_url", fromPublicUrl);
            context.startActivity(intent);
        }
    }
    
    private static void openEmailValidation(final Context context, final String url) {
        // 24 is the length of "/account/validate-email/". An empty id starts nothing.
        final String validateEmailId = url.substring(url.indexOf("/account/validate-email/") + 24);
        if (!TextUtils.isEmpty(validateEmailId)) {
            final Intent intent = new Intent(context, AccountSettingsActivity.class);
            intent.putExtra("validateEmailId", validateEmailId);
            context.startActivity(intent);
        }
    }
    
    /**
     * Serves both the "/e/" and "/event/" prefixes and passes the extracted public id to
     * DataManager.
     */
    public static void openEventLink(final Context context, final String url, final String prefix) {
        final String eventId = url.substring(url.indexOf(prefix) + prefix.length());
        if (!TextUtils.isEmpty(eventId)) {
            DataManager.Companion.create(context).openEventByPublicId(eventId);
        }
    }
}
