/*
 * Gathers account-level actions for the UI. It validates login, password and phone input and runs
 * a login call, sending each outcome to a LoginResultListener. After a successful login it stores
 * the auth data, and on logout it sends the user to the landing screen and wipes all local state.
 * The contact actions (remove, block, report) sit behind confirm dialogs: each makes its network
 * call on the io scheduler, then on success clears local data through removeBlockedUserData and
 * finishes the hosting activity. showUserMenu wires these actions into a popup, using MenuItem2
 * entries that MenuAdapter renders.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.application.fcm.AppFcmListenerService;
import com.cyvovel.model.entity.BlockUserResponseData;
import com.cyvovel.model.entity.Invitation;
import com.cyvovel.model.entity.Invitations;
import com.cyvovel.model.entity.UserInfo;
import com.cyvovel.model.entity.auth.UserAuthInfo;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.group.NetworkGroup;
import com.cyvovel.model.entity.group.PrivatePostGroup;
import com.cyvovel.model.entity.profile.Profile;
import com.cyvovel.model.entity.session.CountersCache;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.ChatThread;
import com.cyvovel.ui.activity.GroupInvitationActivity;
import com.cyvovel.ui.activity.LandingActivity;
import com.cyvovel.ui.activity.SuggestContactsActivity;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.services.EditingService;
import com.cyvovel.ui.services.QuickReplyService;
import com.cyvovel.util.TeamColorHelper;
import com.cyvovel.util.Validators;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AccountActions {
    /**
     * Shared by all callers: day, abbreviated month and four-digit year, using the default locale
     * captured when the class loads.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault());
    /**
     * Loaded lazily by showCheckmark on its first call, then reused for every TextView after that.
     * The padding is cached alongside it.
     */
    private static Drawable checkmarkDrawable;
    private static int checkmarkPadding;
    /**
     * Receives errors only from showError, which isValidEmail and isValidPassword use. login and
     * its private validators report to loginListener instead, so each path needs its own listener
     * set.
     */
    protected LoginCallback callback;
    protected BaseActivity activity;
    /**
     * Must be set through setLoginListener before login is called, or login throws
     * IllegalStateException.
     */
    protected LoginResultListener loginListener;

    public AccountActions(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on an io thread from restartToLanding. It clears the caches and preferences, stops both
     * services, cancels every scheduled job, closes the socket, cancels pending API calls and
     * drops the database tables. The badge update and the instance id deletion are subscribed
     * without being awaited, so this method can return before they finish.
     */
    protected static void clearUserData() {
        UserInfoCache.getInstance().clearInstance();
        AppPreferences.clearAll();
        ThemeManager.Companion.setDarkTheme(false);
        TeamColorHelper.resetTeamColor();
        ContactsGroup.clearInstance();
        PrivatePostGroup.clearInstance();
        BaseApplication.requireAppContext().stopService(new Intent(BaseApplication.requireAppContext(), EditingService.class));
        BaseApplication.requireAppContext().stopService(new Intent(BaseApplication.requireAppContext(), QuickReplyService.class));
        com.evernote.android.job.JobManager.instance().cancelAll();
        AppFcmListenerService.Companion.onLogout();
        WebSocketClient.closeSocket();
        ApiClient.cancelAll();
        new MeweDatabaseHelper(BaseApplication.requireAppContext()).dropAllTables();
        Launcher.dropAllTables();
        SchedulerProvider schedulerProvider = App.Companion.getComponent().provideSchedulerProvider();
        CountersCache.getInstance().clearInstance();
        // Runs after CountersCache is cleared. Like the next line, its subscription is not kept.
        UnreadBadgeUpdater.instance.updateBadge(BaseApplication.requireAppContext())
                .subscribeOn(schedulerProvider.io()).subscribe();
        Completable.fromAction(FirebaseInstanceId.getInstance()::deleteInstanceId).subscribeOn(schedulerProvider.io()).subscribe();
    }

    /**
     * fetchInvitations returns its response directly, so this call blocks for as long as the fetch
     * takes. A failed response is ignored.
     */
    public static void processContactInvitations() {
        ApiResponse<Invitations> bo = ContactService.fetchInvitations();
        if (bo.isSuccessful()) {
            List<Invitation> invitations = bo.getData().getContactInvitations();
            // An empty list leaves the stored invitations untouched and sends no broadcast. A
            // non-empty list replaces every stored row of both the contact invitation and contact
            // suggestion types.
            if (!invitations.isEmpty()) {
                InvitationDbHelper.replaceByTypes(invitations, Invitation.InvitationType.CONTACT_INVITATION, Invitation.InvitationType.CONTACT_SUGGESTION);
                Broadcasts.broadcastContactInvitationsUpdated();
            }
        }
    }

    /**
     * A null or empty avatar is ignored. Otherwise the cached user info must already exist, since
     * getUserInfo is dereferenced without a check.
     */
    public static void updateAvatar(String avatar) {
        if (!(avatar == null || avatar.isEmpty())) {
            UserInfo userInfo = UserInfoCache.getUserInfo();
            userInfo.setAvatar(avatar);
            UserInfoCache.getInstance().store(userInfo);
        }
    }

    /**
     * Only the exact string "+1" gets the message that mentions the area code. "+44", for example,
     * gets the generic phone error.
     */
    private static int getPhoneErrorMessageId(String countryCode) {
        if (countryCode.equals("+1")) {
            return R.string.registration_error_enter_valid_phone_including_area;
        }
        return R.string.registration_error_enter_valid_phone;
    }

    public void setLoginListener(LoginResultListener listener) {
        this.loginListener = listener;
    }

    /**
     * Reports through callback (via showError), so setCallback must have been called first.
     */
    public boolean isValidEmail(String email) {
        if (email == null || !Validators.INSTANCE.isValidEmail(email)) {
            showError(R.string.auth_error_email_address_invalid);
            return false;
        }
        return true;
    }

    public boolean isValidPassword(String password) {
        if (password == null || !Validators.INSTANCE.isValidPassword(password)) {
            showError(R.string.registration_password_must_contain);
            return false;
        }
        return true;
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Blocks while the AccountApi2 call runs. Validation failures go to loginListener with a null
     * code and return without any request. The phone number is sent as country code plus phone, so
     * "+1" and "5551234567" become "+15551234567".
     */
    public void login(String email, String countryCode, String phone, String password, String verificationCode, String deviceId, boolean isPhoneLogin, boolean isSmsCode) {
        ApiResponse bo;
        if (this.loginListener == null) {
            throw new IllegalStateException("OnLoginListener can not be null!");
        }
        if (isPhoneLogin) {
            if (!validatePhoneLogin(countryCode, phone, password, isSmsCode)) {
                return;
            }
            if (isSmsCode) {
                // In SMS mode the password argument carries the received code.
                bo = AccountApi2.loginWithPhoneCode(countryCode + phone, password);
            } else {
                bo = AccountApi2.loginWithPhonePassword(countryCode + phone, password, deviceId);
            }
        // A non-null verification code is validated in place of the password.
        } else if (validateEmailAndPassword(email, verificationCode == null ? password : verificationCode)) {
            // Both password and verificationCode are sent; verificationCode may be null.
            bo = AccountApi2.login(email, password, verificationCode, deviceId);
        } else {
            return;
        }
        // Outcomes are checked in a fixed order: success, network error, reset flag, block flag,
        // then status code. A response with both flags set therefore reaches onResetRequired, not
        // onBlocked.
        if (bo.isSuccessful()) {
            onAuthenticated((UserAuthInfo) bo.getData());
            this.loginListener.onLoginSuccess();
        } else if (bo.isNetworkError()) {
            this.loginListener.onLoginError(BaseApplication.requireAppContext().getString(R.string.common_no_internet),bo.getStatusCode());
        } else if (bo.getData() != null && ((UserAuthInfo) bo.getData()).reset) {
            this.loginListener.onResetRequired();
        } else if (bo.getData() != null && ((UserAuthInfo) bo.getData()).block) {
            this.loginListener.onBlocked();
        } else {
            // 400 and 401 share their messages, and the SMS-code case takes priority. 409 passes a
            // null message so the listener decides what to show. Any other status gets the generic
            // error.
            switch (bo.getStatusCode()) {
                case 400:
                case 401:
                    if (isSmsCode) {
                        this.loginListener.onLoginError(BaseApplication.requireAppContext().getString(R.string.login_error_code_not_valid),bo.getStatusCode());
                        return;
                    } else {
                        this.loginListener.onLoginError(BaseApplication.requireAppContext().getString(isPhoneLogin ? R.string.login_error_phone_or_password_incorrect : R.string.login_error_email_or_password_incorrect),bo.getStatusCode());
                        return;
                    }
                case 409:
                    this.loginListener.onLoginError(null,bo.getStatusCode());
                    return;
                default:
                    this.loginListener.onLoginError(BaseApplication.requireAppContext().getString(R.string.common_something_went_wrong),bo.getStatusCode());
                    return;
            }
        }
    }

    /**
     * The removal runs only after the user confirms. The request runs on io, and local contact and
     * user data are deleted only if it succeeds. The result is handled on the main thread, where
     * success finishes the activity. Because the work is added to parent.disposables, disposing
     * that container ends it.
     */
    private static void confirmRemoveContact(BaseActivity parent, String displayName, String userId) {
        DialogHelper.showConfirmDialog(parent, parent.getString(R.string.contacts_remove_contact_confirmation, displayName), (dialog, which) -> {
            parent.showProgressSafely();
            parent.disposables.add(Single.fromCallable(() -> {
                ApiResponse bo = ContactsApi.removeContact(userId);
                if (bo.isSuccessful()) {
                    ContactStore.deleteById(userId);
                    removeBlockedUserData(userId);
                }
                return bo.isSuccessful();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                parent.hideProgressSafely();
                if (result) {
                    parent.finish();
                } else {
                    parent.showSnackbar(parent.getString(R.string.contacts_error_cannot_remove_contact));
                }
            }, Logger::logError));
        });
    }

    /**
     * Checks run in order and the first failure shows a snackbar and returns false. An empty code,
     * for example, never reaches the phone check.
     */
    public static boolean validateCountryCode(BaseActivity activity, String countryCode, String phone) {
        if (countryCode == null || countryCode.isEmpty()) {
            showErrorToast(activity, R.string.registration_error_country_code_required);
            return false;
        } else if (!PhoneVerificationHelper.isValidCountryCode(countryCode)) {
            showErrorToast(activity, R.string.registration_error_wrong_country_code);
            return false;
        } else if (PhoneVerificationHelper.isValidPhone(countryCode, phone)) {
            return true;
        } else {
            showErrorToast(activity, getPhoneErrorMessageId(countryCode));
            return false;
        }
    }

    /**
     * Creates the tables before storing anything, since a logout drops them. It then sets four
     * AppPreferences flags (group options, camera, gallery, camera photo).
     */
    public static void onAuthenticated(UserAuthInfo userAuthInfo) {
        new MeweDatabaseHelper(BaseApplication.requireAppContext()).createTablesIfNotExists();
        storeUserInfo(userAuthInfo);
        AppPreferences.setGroupOptionsDescribed();
        AppPreferences.setCameraDescribed();
        AppPreferences.setGalleryDescribed();
        AppPreferences.setCameraPhotoDescribed();
    }

    /**
     * The null code marks a local validation failure; server errors from login carry their status
     * code.
     */
    private void showErrorMessage(int messageId) {
        this.loginListener.onLoginError(BaseApplication.requireAppContext().getString(messageId),null);
    }

    /**
     * Caches the user, saves the auth data and resets the team color. userAuthInfo must be
     * non-null.
     */
    public static void storeUserInfo(UserAuthInfo userAuthInfo) {
        UserInfoCache.getInstance().store(userAuthInfo.user);
        AuthManager.saveAuthInfo(userAuthInfo);
        TeamColorHelper.resetTeamColor();
    }


    /**
     * Unlike onAuthenticated, this also saves the locale from ContactsConfig and sets none of the
     * four preference flags. data.getData() must be non-null.
     */
    public static void onSessionStarted(ApiResponse<UserAuthInfo> data) {
        new MeweDatabaseHelper(BaseApplication.requireAppContext()).createTablesIfNotExists();
        AppPreferences.setLocale(ContactsConfig.getLocale());
        storeUserInfo(data.getData());
    }

    /**
     * Starts LandingActivity, then finishes every activity in the task's affinity. The user id,
     * registration id and device id are read before clearUserData erases them, because the server
     * logout needs them afterwards.
     */
    public static void restartToLanding(LegacyBaseActivity activity, boolean serverLogout, boolean forceUnauthorized) {
        Intent intent = new Intent(activity, LandingActivity.class);
        if (forceUnauthorized) {
            intent.putExtra("forceLoggedOut", true);
        }
        activity.startActivity(intent);
        android.support.v4.app.ActivityCompat.finishAffinity(activity);
        // Null when no user is cached.
        String userId = UserInfoCache.getUserInfo() != null ? UserInfoCache.getUserInfo().id : null;
        String registrationId = AppPreferences.getFcmRegistrationId();
        String deviceId = ContactsConfig.getDeviceId();
        // The server logout (only when serverLogout is set) goes out while the session still authorizes it;
        // then the local data is wiped. Failures are passed to Logger.logError. Not tied to the finishing
        // activity: its onPause would dispose the work before it ends.
        Completable.fromRunnable(() -> {
            if (serverLogout) {
                AccountApi2.logout(userId, registrationId, deviceId);
            }
            clearUserData();
        }).subscribeOn(Schedulers.io()).subscribe(() -> {
        }, Logger::logError);
    }

    /**
     * Email is checked first, and only the first failure is reported to loginListener.
     */
    private boolean validateEmailAndPassword(String email, String password) {
        if (email == null || !Validators.INSTANCE.isValidEmail(email)) {
            showErrorMessage(R.string.auth_error_email_address_invalid);
            return false;
        } else if (password == null || !Validators.INSTANCE.isValidPassword(password)) {
            showErrorMessage(R.string.registration_password_must_contain);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Calls removeGroupMember and then, only if that succeeds, blockContact. The subscriber gets
     * whichever response came last: the failed removal, or the block result. Success broadcasts a
     * members update and finishes the activity.
     */
    private static void unblockUser(BaseActivity parent, String userId) {
        parent.showProgressSafely();
        parent.disposables.add(Single.fromCallable(() -> {
            ApiResponse bo = ContactsApi.removeGroupMember(userId);
            return !bo.isSuccessful() ? bo : ContactsApi.blockContact(userId);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bo -> {
            parent.hideProgressSafely();
            if (bo.isSuccessful()) {
                Broadcasts.broadcastMembersUpdated();
                parent.finish();
            } else {
                parent.showSnackbar(parent.getString(R.string.contacts_error_blocking_user_failed));
            }
        }, Logger::logError));
    }

    /**
     * When isSmsCode is true the password check is skipped entirely, so even a null code passes
     * and reaches the server.
     */
    private boolean validatePhoneLogin(String countryCode, String phone, String password, boolean isSmsCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            showErrorMessage(R.string.registration_error_country_code_required);
            return false;
        } else if (!PhoneVerificationHelper.isValidCountryCode(countryCode)) {
            showErrorMessage(R.string.registration_error_wrong_country_code);
            return false;
        } else if (!PhoneVerificationHelper.isValidPhone(countryCode, phone)) {
            showErrorMessage(getPhoneErrorMessageId(countryCode));
            return false;
        } else if ((password == null || !Validators.INSTANCE.isValidPassword(password)) && !isSmsCode) {
            showErrorMessage(R.string.registration_password_must_contain);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks run in order: current password, new password, then an exact equals match of the
     * confirmation. Only the first failure is shown.
     */
    public static boolean validatePasswordChange(BaseActivity activity, String currentPassword, String newPassword, String newPasswordConfirmation) {
        if (currentPassword == null || !Validators.INSTANCE.isValidPassword(currentPassword)) {
            showErrorToast(activity, R.string.auth_password_invalid);
            return false;
        } else if (newPassword == null || !Validators.INSTANCE.isValidPassword(newPassword)) {
            showErrorToast(activity, R.string.auth_new_password_invalid);
            return false;
        } else if (newPasswordConfirmation == null || !newPassword.equals(newPasswordConfirmation)) {
            showErrorToast(activity, R.string.auth_error_new_password_does_not_match);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Unlike the instance validators, this reports through the activity's snackbar, not through a
     * listener.
     */
    public static boolean validateEmailInput(BaseActivity activity, String email) {
        if (Validators.INSTANCE.isValidEmail(email)) {
            return true;
        }
        showErrorToast(activity, R.string.auth_error_email_address_invalid);
        return false;
    }

    /**
     * Calendar field 5 is DAY_OF_MONTH and 2 is MONTH. The day is set to 1 first so the month
     * change cannot roll over: on the 31st, setting February would otherwise land in March. A
     * month of 3 becomes index 2, the third month, shown with its full name.
     */
    public static String formatMonthYear(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(5, 1);
        calendar.set(2, month - 1);
        String monthName = calendar.getDisplayName(2, 2, Locale.getDefault());
        // Locale.ENGLISH keeps the year in ASCII digits, while the month name follows the default
        // locale.
        return String.format(Locale.ENGLISH, "%s, %d", new Object[]{monthName, year});
    }

    /**
     * Needs callback to be set; the error code is always null here.
     */
    protected void showError(int messageId) {
        this.callback.onLoginError(BaseApplication.requireAppContext().getString(messageId),null);
    }

    /**
     * Despite the toast in its name, this shows a snackbar on the given activity.
     */
    private static void showErrorToast(BaseActivity activity, int messageId) {
        activity.showSnackbar(activity.getString(messageId));
    }

    /**
     * profile.isContact picks the labels and which item list is shown. The isContact argument
     * together with defaultValue gates the two feed switches. defaultValue is also passed to the
     * report dialog as findFirstAdmin, reportSummary as the source post id, and reportingContext
     * as the group id.
     */
    public static ListPopupWindow showUserMenu(BaseActivity parent, View anchor, Profile profile, String reportingContext, int requestCode, String reportSummary,
                                               boolean defaultValue, boolean isContact) {
        ListPopupWindow popup = new ListPopupWindow(parent);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        // A transparent color drawable, so tapped rows show no selection highlight.
        popup.setListSelector(new ColorDrawable(0));
        popup.setWidth(parent.getResources().getDimensionPixelSize(R.dimen.menu_width));
        MenuItem2 blockItem = new MenuItem2(profile.isContact ? R.string.user_profile_button_block_contact : R.string.user_profile_button_block_user, v -> {
            blockContact(parent, profile.getName(), profile.getId());
            popup.dismiss();
        });
        MenuItem2 reportItem = new MenuItem2(profile.isContact ? R.string.reporting_label_report_contact : R.string.reporting_label_report_user, v -> {
            openReportDialog(parent, requestCode, profile, reportSummary, defaultValue, reportingContext);
            popup.dismiss();
        });
        List<MenuItem2> items = new ArrayList<>();
        items.add(new MenuItem2(R.string.contacts_button_suggest_contacts, v -> {
            Intent intent = new Intent(parent, SuggestContactsActivity.class);
            intent.putExtra("userName", profile.getName());
            intent.putExtra("userId", profile.getId());
            parent.startActivity(intent);
            popup.dismiss();
        }));
        items.add(new MenuItem2(R.string.user_profile_button_delete_contact, v -> {
            confirmRemoveContact(parent, profile.getName(), profile.getId());
            popup.dismiss();
        }));
        items.add(blockItem);
        items.add(reportItem);
        if (!defaultValue && isContact) {
            // Updates the in-memory profile at once, then sends the setting on io without checking
            // the result.
            items.add(new MenuItem2(R.string.contact_settings_button_show_contacts_feed_in_timeline, (view, showContactsFeed) -> {
                profile.feedFilter.showContactsFeed = showContactsFeed;
                parent.disposables.add(Completable.fromAction(() -> ApiRequest.setShowContactsFeed(profile.getId(), showContactsFeed)).subscribeOn(Schedulers.io()).subscribe());
            }, profile.feedFilter.showContactsFeed, requestCode));
            items.add(new MenuItem2(R.string.contacts_label_allow_see_your_timeline_posts, (view, allowSeeMyFeed) -> {
                profile.feedFilter.allowSeeMyFeed = allowSeeMyFeed;
                parent.disposables.add(Completable.fromAction(() -> ApiRequest.setAllowSeeMyFeed(profile.getId(), allowSeeMyFeed)).subscribeOn(Schedulers.io()).subscribe());
            }, profile.feedFilter.allowSeeMyFeed, requestCode));
        }
        items.add(new MenuItem2(R.string.user_profile_button_add_to_group, v -> {
            GroupInvitationActivity.Companion.launch(parent, requestCode, profile.getId(), profile.getName());
            popup.dismiss();
        }));
        // Profiles that are not contacts only get the block and report entries.
        List<MenuItem2> blockOnlyItems = Arrays.asList(blockItem, reportItem);
        // For contacts the order is suggest, delete, block, report, the two optional switches,
        // then add to group.
        popup.setAdapter(new MenuAdapter(parent, !profile.isContact ? blockOnlyItems : items));
        popup.show();
        return popup;
    }

    /**
     * The profile supplies the id and name. The two fixed arguments, true and null, are the same
     * on every call.
     */
    public static void openReportDialog(Activity activity, int requestCode, Profile profile, String sourcePostId, boolean findFirstAdmin, String groupId) {
        ReportDialogs.showReportDialog(activity, requestCode, findFirstAdmin, groupId, profile.getId(), profile.getName(), true, sourcePostId, null);
    }

    /**
     * After confirmation the block request runs on io. On success it marks the contact blocked in
     * ContactStore and removes that user's local data. The activity is finished on success; any
     * other response goes to handleBlockResponse. The casts select the two-consumer subscribe
     * overload.
     */
    public static void blockContact(BaseActivity parent, String name, String userId) {
        DialogHelper.showConfirmDialog(parent, parent.getString(R.string.contacts_blocking_text), (dialog, which) -> {
            parent.showProgressSafely();
            parent.disposables.add(Single.fromCallable(() -> {
                ApiResponse<BlockUserResponseData> bo = ContactsApi.blockContact(userId);
                if (bo.isSuccessful()) {
                    ContactStore.blockContact(userId);
                    removeBlockedUserData(userId);
                }
                return bo;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<ApiResponse<BlockUserResponseData>>) bo -> {
                parent.hideProgressSafely();
                if (bo.isSuccessful()) {
                    parent.finish();
                } else {
                    handleBlockResponse(parent, bo, name, userId);
                }
            }, (Consumer<Throwable>) Logger::logError));
        });
    }

    /**
     * Removes what is held locally about a user (posts, comments, replies, chats) after a block or a
     * contact removal, and broadcasts each change so listeners refresh.
     */
    public static void removeBlockedUserData(String userId) {
        Broadcasts.broadcastContactsUpdated();
        Broadcasts.broadcastContactDeleted(userId);
        App.Companion.getComponent().providePostDataSource().deleteUserPosts(userId);
        App.Companion.getComponent().provideCommentRepository().deleteByUserId(userId);
        App.Companion.getComponent().provideReplyRepository().deleteRepliesByUser(userId);
        Broadcasts.broadcastFeedUpdated();
        ChatThreadStore dbChatHelper = App.Companion.getComponent().provideChatThreadStore();
        // Threads are fetched before they are deleted, so the unread counts summed below
        // reflect the state before deletion. For example, threads with 3 and 2 unread lower the
        // chat counter by 5.
        List<ChatThread> threads = dbChatHelper.getThreadsForUser(userId);
        dbChatHelper.deleteThreadsByParticipants(userId);
        // Decreases the invitation counter once whenever at least one row is deleted, even if
        // there were several.
        if (InvitationDbHelper.deleteByUserId(userId) > 0) {
            CountersCache.getInstance().decreaseContactInvitations();
        }
        Broadcasts.broadcastAction("chatThreadsUpdated");
        Broadcasts.broadcastAction("userBlocked");
        // Sums unread counts from the threads fetched before deletion.
        int unreadCount = 0;
        for (ChatThread t : threads) {
            unreadCount += t.unread();
        }
        CountersCache.getInstance().decreaseChat(unreadCount);
        Broadcasts.broadcastAction("countersUpdated");
    }

    /**
     * A 403 means the user is tied to shared groups and gets a detailed dialog. Every other
     * failure gets the generic snackbar.
     */
    public static void handleBlockResponse(BaseActivity parent, ApiResponse response, String name, String userId) {
        if (response.getStatusCode() != 403) {
            parent.showSnackbar(parent.getString(R.string.contacts_error_blocking_user_failed));
        } else {
            showBlockConflict(response, parent, name, userId);
        }
    }

    /**
     * Assumes a 403 response carries data. When me_owner is set, the user is offered
     * remove-and-block through unblockUser. The user_owner branch and the final branch show the
     * same message.
     */
    private static void showBlockConflict(ApiResponse<BlockUserResponseData> o, BaseActivity parent, String name, String userId) {
        if (o.getData().me_owner) {
            DialogHelper.showConfirmDialog(parent, String.format(parent.getString(R.string.contacts_error_you_are_trying_to_block_member_of_your_group), name, joinGroupNames(NetworkGroup.toGroups(o.getData().groups))), parent.getString(R.string.contacts_remove_and_block), parent.getString(R.string.common_cancel), (dialog, which) -> unblockUser(parent, userId));
        } else if (o.getData().user_owner) {
            DialogHelper.showMessageDialog(parent, String.format(parent.getString(R.string.contacts_error_cannot_block_owner_of_some_group), name, joinGroupNames(NetworkGroup.toGroups(o.getData().groups))));
        } else {
            DialogHelper.showMessageDialog(parent, String.format(parent.getString(R.string.contacts_error_cannot_block_owner_of_some_group), name, joinGroupNames(NetworkGroup.toGroups(o.getData().groups))));
        }
    }

    /**
     * Wraps each name in quotes and separates them with a comma and space, so groups A and B give
     * "A", "B" (with the quotes). A null or empty list gives an empty string.
     */
    public static String joinGroupNames(List<Group> groups) {
        int i = 0;
        StringBuilder res = new StringBuilder();
        if (groups == null) {
            return res.toString();
        }
        while (i < groups.size()) {
            res.append("\"").append(groups.get(i).name()).append("\"");
            if (i < groups.size() - 1) {
                res.append(", ");
            }
            i++;
        }
        return res.toString();
    }

    /**
     * The drawable goes in the end slot, the relative right. It and its padding come from
     * whichever context made the first call.
     */
    public static void showCheckmark(Context context, TextView target) {
        if (checkmarkDrawable == null) {
            checkmarkDrawable = android.support.v4.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_checkmark, null);
            checkmarkPadding = ScreenUtils.INSTANCE.dpToPx(context.getResources().getDimension(R.dimen.dimen_small));
        }
        target.setCompoundDrawablePadding(checkmarkPadding);
        target.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkmarkDrawable, null);
    }

    // Clears the compound drawables unless all four are set.
    public static void hideCheckmark(TextView target) {
        if (!allDrawablesSet(target.getCompoundDrawables())) {
            target.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * A null array counts as all set, which leaves hideCheckmark doing nothing. Any null slot
     * returns false. A view with only the end checkmark set therefore has its drawables cleared.
     */
    private static boolean allDrawablesSet(Drawable[] drawables) {
        if (drawables == null) {
            return true;
        }
        for (int i = 0; i < drawables.length; i = i + 1) {
            if (drawables[i] == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * With unsent uploads (pending jobs), the user must confirm a warning dialog first, and cancelling
     * leaves the session as it is. In both paths cleanupTask, if non-null, runs before the
     * restart, which always requests a server logout.
     */
    public static void logout(LegacyBaseActivity activity, Runnable cleanupTask) {
        // Any pending job request counts as unsent work and triggers the warning.
        if (!com.evernote.android.job.JobManager.instance().getAllJobRequests().isEmpty()) {
            DialogHelper.showWarningDialog(activity, activity.getString(R.string.menu_logout_warning_title), activity.getString(R.string.menu_logout_warning_message), activity.getString(R.string.menu_text_logout), (dialog, which) -> {
                if (cleanupTask != null) {
                    cleanupTask.run();
                }
                AccountActions.restartToLanding(activity, true, false);
            });
            return;
        }
        if (cleanupTask != null) {
            cleanupTask.run();
        }
        restartToLanding(activity, true, false);
    }

    /**
     * errorCode is null for local validation errors and holds the HTTP status for server errors.
     */
    public interface LoginCallback {
        void onLoginError(String errorMessage, Integer errorCode);

        void onLoginSuccess();
    }

    /**
     * Adds the two server outcomes that login routes apart from plain errors.
     */
    public interface LoginResultListener extends LoginCallback {
        void onBlocked();

        void onResetRequired();
    }

    /**
     * Either a plain click item or a switch item; hasSwitch decides which way MenuAdapter renders
     * it. Only the switch constructor sets hasSwitch, so click items leave the switch fields at
     * their defaults.
     */
    private static class MenuItem2 {
        public View.OnClickListener clickListener;
        public boolean hasSwitch;
        public int switchLabelRes;
        public CompoundButton.OnCheckedChangeListener switchListener;
        public boolean switchChecked;
        public String text;

        public MenuItem2(int labelRes, View.OnClickListener listener) {
            this.text = BaseApplication.requireAppContext().getString(labelRes);
            this.clickListener = listener;
        }

        public MenuItem2(int labelRes, CompoundButton.OnCheckedChangeListener listener, boolean switchChecked, int switchLabelRes) {
            this.text = BaseApplication.requireAppContext().getString(labelRes);
            this.hasSwitch = true;
            this.switchLabelRes = switchLabelRes;
            this.switchChecked = switchChecked;
            this.switchListener = listener;
        }
    }

    /**
     * Renders MenuItem2 rows for the popup, recycling row views through ViewHolder tags.
     */
    public static class MenuAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private List<MenuItem2> items;

        public MenuAdapter(Activity activity, List<MenuItem2> items) {
            this.inflater = LayoutInflater.from(activity);
            this.items = items;
        }

        public int getCount() {
            return this.items.size();
        }

        public MenuItem2 getItem(int position) {
            return this.items.get(position);
        }

        /**
         * Every row reports id 0; nothing here looks rows up by id.
         */
        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A new row is inflated only when no recycled view is given; otherwise the holder
            // comes from the tag.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.itm_menu, (ViewGroup) null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MenuItem2 item = getItem(position);
            holder.titleView.setText(item.text);

            if (item.hasSwitch) {
                holder.switchView.setVisibility(View.VISIBLE);
                // The old listener is cleared before setChecked. Otherwise binding a recycled row
                // would fire the previous item's listener and send a spurious settings request.
                holder.switchView.setOnCheckedChangeListener(null);
                holder.switchView.setChecked(item.switchChecked);
                holder.switchView.setOnCheckedChangeListener(item.switchListener);
                // A tap anywhere on the row toggles the switch, and setChecked then fires
                // switchListener.
                holder.root.setOnClickListener((v) -> {
                    holder.switchView.setChecked(!holder.switchView.isChecked());
                });
            } else {
                // The switch is hidden for plain items, and the whole row takes the item's click
                // listener.
                holder.switchView.setVisibility(View.GONE);
                holder.root.setOnClickListener(item.clickListener);
            }
            return convertView;
        }

        /**
         * Holds the row's view lookups so findViewById runs once per inflated row.
         */
        private class ViewHolder {

            public View root;

            public TextView titleView;

            public SwitchCompat switchView;

            public ViewHolder(View root) {
                this.root = root;
                this.titleView = (TextView) root.findViewById(R.id.text);
                this.switchView = (SwitchCompat) root.findViewById(R.id.switcher);
            }
        }
    }
}
