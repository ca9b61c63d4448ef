/*
 * Static helpers for contact import, invitation handling and contact list rows. The import path
 * runs from runContactImport, which uploads the phone's address book and records the upload.
 * loadMatchedContacts and loadSuggestedUsers then poll the server up to three times until it
 * reports the import finished; they sleep and call the network, so they block the calling thread.
 * Invitation and suggestion actions run on RxJava's io scheduler and report back on the main
 * thread, and a successful server call is followed by onInvitationSent's local cleanup.
 * bindContactItem connects list rows to suggestUser and sendSmsInvite, using the row's checked
 * flag to block repeat clicks.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.application.HostConfig;
import com.cyvovel.component.profile.ProfileActivity;
import com.cyvovel.model.base.Checkable;
import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.Invitation;
import com.cyvovel.model.entity.SuggestedUsers;
import com.cyvovel.model.entity.User;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.entity.invitationLimit.InvitationLimitModel;
import com.cyvovel.model.entity.matchedContacts.MatchedContact;
import com.cyvovel.model.entity.matchedContacts.MatchedContacts;
import com.cyvovel.model.entity.profile.Profile;
import com.cyvovel.model.entity.session.CountersCache;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.ContactsSettingsActivity;
import com.cyvovel.ui.adapter.holder.ContactViewHolder;
import com.cyvovel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContactInvitationHelper {
    /**
     * Log tag passed to FileLogger2 when getContact fails to build a contact.
     */
    private static final String TAG = "Oaa";

    /**
     * A true value confirms the invitation and false declines it; this fires and forgets, with no
     * completion callback.
     */
    public static void acceptInvitation(Invitation invitation, boolean value) {
        processInvitationAsync(invitation, value, null);
    }

    /**
     * Returns an empty list when the upload fails or when none of the three polls reports the
     * import finished, after sleeping 10 seconds in total (2 s + 3 s + 5 s).
     */
    public static List<MatchedContact> loadMatchedContacts(Context context) {
        if (runContactImport(context)) {
            for (int i = 0; i < 3; i++) {
                // The switch only overrides attempts 0 and 1, so this 5000 ms default applies to
                // the third attempt (i == 2).
                long waitTime = 5000;

                switch (i) {
                    case 0:
                        waitTime = 2000;
                        break;
                    case 1:
                        waitTime = 3000;
                        break;
                }

                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException e) {
                    // An interrupt is only logged and polling continues, and the thread's
                    // interrupted status has been cleared by the time sleep throws.
                    Logger.log(e);
                }

                ApiResponse<MatchedContacts> response = ContactsApi.getMatchedContacts(0, 100);
                // Data is accepted only once the server says the import finished; otherwise the
                // loop waits and asks again.
                if (response.hasValidData() && response.getData().getImportFinished()) {
                    return response.getData().getMatchedContacts();
                }
            }
        }

        return new ArrayList<>();
    }

    /**
     * On success the upload is recorded in three places: server custom data (the epoch millis as a
     * string), the uploaded flag and the last upload time. Each uses its own currentTimeMillis
     * call, so the stored times can differ slightly. On failure nothing is recorded and false is
     * returned.
     */
    public static boolean runContactImport(Context context) {
        PhoneContactList phoneContactList = new PhoneContactList(context);

        if (ContactsApi.importAddressBook(ContactsConfig.getImportPath(), (Collection) phoneContactList).isSuccessful()) {
            CustomDataApi.saveCustomData(ContactsSettingsActivity.Companion.getAddressBookUploadDateKey(), Long.toString(System.currentTimeMillis()));
            AppPreferences.setAddressBookUploaded(true);
            AppPreferences.setLastContactsUploadTime(System.currentTimeMillis());

            return true;
        }

        return false;
    }

    /**
     * The server call and local cleanup run on an io thread. onDone runs on the main thread
     * whenever the callable completes, whether it returned true or false. An exception goes to
     * Logger and skips onDone.
     */
    private static void processInvitationAsync(final Invitation invitation, final boolean isAccepted, final Runnable onDone) {
        Single
                .fromCallable(() -> {
                    boolean sent = ContactInvitationHelper.sendInvitation(invitation.userId, invitation.id, isAccepted);
                    if (sent) {
                        // Local cleanup happens only after the server accepted the confirm or
                        // decline call.
                        ContactInvitationHelper.onInvitationSent(invitation.id);
                    }
                    return sent;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (onDone != null) {
                        onDone.run();
                    }
                }, Logger::log);
    }

    public static void onInvitationSent(String id) {
        InvitationDbHelper.deleteById(id);
        CountersCache.getInstance().decreaseContactInvitations();
        Broadcasts.broadcastContactInvitationsUpdated();
        Broadcasts.broadcastAction("countersUpdated");
    }


    /**
     * After a successful confirm, getContact fetches and stores the new contact's profile; its
     * return value is ignored here.
     */
    private static boolean sendInvitation(String userId, String id, boolean is_accepted) {
        boolean result = is_accepted
                ? ContactsApi.confirmInvite(id).isSuccessful()
                : ContactsApi.declineInvite(id).isSuccessful();

        if (result && is_accepted) {
            getContact(userId);
        }

        return result;
    }


    /**
     * Same polling scheme and timings as loadMatchedContacts (2 s, 3 s, then 5 s), but for
     * suggested users.
     */
    public static ArrayList<User> loadSuggestedUsers(Context context) {
        if (runContactImport(context)) {
            for (int i = 0; i < 3; i++) {
                long waitTime = 5000;
                switch (i) {
                    case 0:
                        waitTime = 2000;
                        break;
                    case 1:
                        waitTime = 3000;
                        break;
                }
                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException e) {
                    Logger.log(e);
                }
                ApiResponse<SuggestedUsers> response = ContactsApi.getSuggestedUsers(0, 100);
                if (response.hasValidData() && response.getData().importFinished) {
                    return response.getData().suggestedUsers;
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * The server call made here is ignoreSuggestion on the invitation id; on success the same
     * local cleanup as for a sent invitation follows. The subscription is added to the activity's
     * disposables, and progress is hidden on both success and error.
     */
    public static void acceptInvitationAndNotify(BaseActivity activity, Invitation invitation) {
        activity.showProgressSafely();

        activity.disposables.add(Single
                .fromCallable(() -> {
                    boolean successful = ContactsApi.ignoreSuggestion(invitation.id).isSuccessful();
                    if (successful) {
                        ContactInvitationHelper.onInvitationSent(invitation.id);
                    }
                    return successful;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSuccessful -> {
                    activity.hideProgressSafely();
                }, throwable -> {
                    activity.hideProgressSafely();
                    Logger.log(throwable);
                }));
    }

    public static void sendSmsInvite(BaseActivity activity, String phoneNumber) {
        try {
            // Builds an smsto: URI from the raw number and prefills a body that embeds the scheme
            // host from HostConfig.
            Uri smsUri = Uri.parse("smsto:".concat(phoneNumber));
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
            intent.putExtra("exit_on_sent", true);
            intent.putExtra("sms_body", activity.getString(R.string.contacts_invite_by_sms, HostConfig.getSchemeHost()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity,
                    activity.getString(R.string.contacts_error_no_sms_app),
                    Toast.LENGTH_LONG).show();
        }
    }

    public static boolean canImportContacts(Context context) {
        // Both the contacts permission and a previous successful upload are required.
        return PermissionUtils.hasContactsPermission(context) && AppPreferences.isAddressBookUploaded();
    }

    public static void suggestUser(BaseActivity activity, String userId) {
        activity.showProgressSafely();

        activity.disposables.add(Single
                .fromCallable(() -> ContactService.sendInvite(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    activity.hideProgressSafely();
                    if (response.isSuccessful()) {
                        activity.showInfoResource(R.string.contacts_text_invitation_sent);
                    } else if (response.isForbidden()) {
                        DialogHelper.showMessage(activity, R.string.contacts_error_member_does_not_accept_contact_request_from_strangers);
                    } else {
                        if (response.getData() != null) {
                            // This cast assumes a non-forbidden failure with data always carries
                            // an InvitationLimitModel.
                            LimitReachedDialogs.showInvitationLimitReached(activity, ((InvitationLimitModel) response.getData()).getFrozenTo());
                        } else {
                            activity.showGenericError();
                        }
                    }
                }, throwable -> {
                    activity.hideProgressSafely();
                    activity.showGenericError();
                    Logger.log(throwable);
                }));
    }

    public static void bindContactItem(BaseActivity activity, ContactViewHolder viewHolder, Checkable<ContactItem2> item) {
        ContactItem2 contactItem = item.data;

        viewHolder.tvName.setText(contactItem.getName());
        viewHolder.tvSubtext.setText(contactItem.getSubtext());
        // The subtext line collapses (GONE) when the subtext is empty, so it takes no space.
        viewHolder.tvSubtext.setVisibility(TextUtils.isEmpty(contactItem.getSubtext()) ? View.GONE : View.VISIBLE);

        ImageLoader.loadAvatar((Object) activity, contactItem.getAvatarUrl(), viewHolder.ivAvatar);

        // click -> open contact profile
        viewHolder.itemView.setOnClickListener(v -> {
            // Only rows of type 1010 react to a click, and they are cast to Contact to open the
            // profile.
            if (contactItem.getType() == 1010) {
                Contact contact = (Contact) contactItem;
                ProfileActivity.launch(activity, ContactsGroup.getInstance(), contact.name, contact.userId);
            }
        });
        viewHolder.suggestionContainer.setVisibility(contactItem.getType() == 2020 ? View.VISIBLE : View.GONE);
        // One checked flag serves both the suggest and invite buttons; INVISIBLE keeps their
        // layout space when hidden.
        viewHolder.btnSuggest.setVisibility(item.checked ? View.INVISIBLE : View.VISIBLE);
        viewHolder.btnSuggest.setOnClickListener(v -> {
            if (!item.checked) {
                // prevent multiple clicks
                item.checked = !item.checked;
                ContactInvitationHelper.suggestUser(activity, contactItem.getId());
                // The button is hidden at once rather than waiting for the adapter to rebind the
                // row.
                viewHolder.btnSuggest.setVisibility(item.checked ? View.INVISIBLE : View.VISIBLE);
            }
        });


        viewHolder.invitationContainer.setVisibility(contactItem.getType() == 3030 ? View.VISIBLE : View.GONE);
        viewHolder.btnInvite.setVisibility(item.checked ? View.INVISIBLE : View.VISIBLE);
        viewHolder.btnInvite.setOnClickListener(v -> {
            if (!item.checked) {
                // prevent multiple clicks
                item.checked = !item.checked;
                // For these rows the subtext doubles as the phone number to text.
                ContactInvitationHelper.sendSmsInvite(activity, contactItem.getSubtext());
                viewHolder.btnInvite.setVisibility(item.checked ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /**
     * Synchronized on the class, so concurrent callers cannot fetch and save the same profile at
     * once. A fetch happens only when the user is not stored locally and is not the current user.
     * The fetched contact is stored only if the profile says isContact; otherwise it is returned
     * without being stored. Any other path, including a failed request or an exception, falls back
     * to whatever ContactStore holds for the id.
     */
    public static synchronized Contact getContact(String userId) {
        if (!ContactStore.existsById(userId) && !TextUtils.equals(UserInfoCache.getUserInfo().id, userId)) {
            ApiResponse<Profile> response = ContactsApi.getUserProfile(userId);
            if (response.hasValidData()) {
                try {
                    Contact contact = new Contact(response.getData());
                    if (response.getData().isContact) {
                        ContactStore.save(contact);
                        Broadcasts.broadcastContactsUpdated();
                    }
                    return contact;
                } catch (Exception ex) {
                    // The message embeds the raw response body, so the logs show what could not be
                    // parsed.
                    String message = String.format("Error occurred while processing Group response. Data - [%s]", response.getBody());
                    FileLogger2.logExceptionMessage(TAG, message, ex);
                    Crashlytics.logException(new Throwable(message, ex));
                }
            }
        }
        return ContactStore.getById(userId);
    }


    /**
     * Concatenates the lists in argument order and keeps duplicates; a null list makes
     * ArrayList.addAll throw.
     */
    public static List<Contact> mergeLists(List<? extends Contact>... lists) {
        List<Contact> result = new ArrayList<>();
        for (List<? extends Contact> list : lists) {
            result.addAll(list);
        }
        return result;
    }
}
