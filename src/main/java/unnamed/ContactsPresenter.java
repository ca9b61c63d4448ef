/*
 * Loads contact lists for a ContactsView and hands them to it on the main thread: the user's
 * contacts, or member search results when a search term is set. Each load runs its fetch on an io
 * thread and registers the subscription in host.disposables. Fetches keep ContactStore in step:
 * plain contact lists replace the stored set, and search results are upserted. loadedCount is the
 * server offset shared by the first-page loaders and loadMoreContacts, so paging continues from
 * whatever offset the last load left. When includeSelf is false, the signed-in user is stripped
 * from each list after it has been counted.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.cyvovel.model.base.Checkable;
import com.cyvovel.model.entity.BaseUserInfo;
import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.Contacts;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactsPresenter {

    private BaseActivity host;
    private ContactsView listView;
    /**
     * When false, removeCurrentUser drops the signed-in user from fetched lists.
     */
    private boolean includeSelf;

    /**
     * Offset for the next page: the number of contacts the server has returned so far. It is
     * counted before the current user is removed, so a self entry still advances it. It is written
     * on io threads.
     */
    private int loadedCount = 0;
    /**
     * Null or empty means plain contacts; otherwise loads go to member search with this term.
     */
    private String searchTerm;

    public ContactsPresenter(BaseActivity host, ContactsView listView,
                             boolean includeSelf) {
        this.host = host;
        this.listView = listView;
        this.includeSelf = includeSelf;
    }

    private void loadAllContacts() {
        // Cache-first full load through fetchContacts. The view gets null on any failure.
        host.disposables.add(Single.fromCallable(() -> {
            List<Contact> contacts = fetchContacts();
            if (contacts == null) {
                return null;
            } else {
                List<Checkable<Contact>> result = Checkable.from((ContactInvitationHelper.mergeLists(contacts)));
                return result;
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((List<Checkable<Contact>> result) -> {
                    listView.onContactsRefreshed(result);
                }, e -> listView.onContactsRefreshed(null) // a null result (no network) arrives as an error
            ));
    }

    private void loadContactsWithoutSelf() {
        // First-page network load that appends to the view through onContactsAdded; errors are
        // only logged.
        host.disposables.add(Single.fromCallable(() -> {
            List<Contact> contacts = fetchPage(true);
            removeCurrentUser(contacts);
            List<Checkable<Contact>> result = Checkable.from((ContactInvitationHelper.mergeLists(contacts)));
            return result;
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((List<Checkable<Contact>> result) -> {
                    listView.onContactsAdded(result);
                }, (Consumer<Throwable>) Logger::error
            ));
    }

    /**
     * Always requests offset 0 and resets loadedCount to that page's size. A failed response
     * yields a new empty list, so callers never receive null.
     */
    private List<Contact> fetchPage(boolean withNetwork) {
        List<Contact> contacts;

        boolean regularContacts = TextUtils.isEmpty(searchTerm);
        ApiResponse<Contacts> response;
        if (!regularContacts) {
            response = MemberApi.getContactsPage(searchTerm, 0);
        } else {
            response = ContactsApi.getContacts(0);
        }

        if (response.hasValidData()) {
            contacts = response.getData().getContacts();
            loadedCount = contacts.size();
            // regularContacts also serves as the replace flag: a contacts page replaces all stored
            // CONTACT rows, while a search page is upserted.
            updateStoredContacts(contacts, regularContacts);
        } else {
            contacts = new ArrayList<>();
        }
        return contacts;
    }

    /**
     * In selection mode this reloads with check marks taken from ids; otherwise it does a plain
     * full reload. Both paths report through onContactsRefreshed.
     */
    public void refreshContacts(ArrayList<String> ids) {
        if (listView.isSelectionMode()) {
            loadCheckedContacts(ids);
        } else {
            loadAllContacts();
        }
    }

    /**
     * Page-based counterpart of refreshContacts. Both paths report through onContactsAdded and
     * only log errors.
     */
    public void refreshCheckedContacts(ArrayList<String> ids) {
        if (listView.isSelectionMode()) {
            loadCheckedContactsPage(ids);
        } else {
            loadContactsWithoutSelf();
        }
    }

    /**
     * Takes effect on the next load only; nothing is refetched here.
     */
    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    /**
     * Continues from loadedCount. Example: after a first page of 30, the request asks for offset
     * 30, and if 30 more arrive loadedCount becomes 60 before the current user is removed from
     * them. hasLoaded is passed to updateStoredContacts as the replace flag and, negated, to
     * onContactsPage.
     */
    public void loadMoreContacts(boolean hasLoaded) {
        host.disposables.add(
            ValueConsumer.subscribeOrNull(Maybe.fromCallable(() -> {
                ApiResponse<Contacts> response;
                boolean regularContacts = TextUtils.isEmpty(searchTerm);
                if (regularContacts) {
                    response = ContactsApi.getContacts(loadedCount);
                } else {
                    response = MemberApi.getContactsPage(searchTerm, loadedCount);
                }

                List<Contact> result = null;
                if (response.hasValidData()) {
                    result = response.getData().getContacts();
                    loadedCount += result.size();
                    removeCurrentUser(result);
                }

                // Empty or failed pages leave the store untouched.
                if (result != null && !result.isEmpty()) {
                    updateStoredContacts(result, hasLoaded);
                }
                // A null result makes Maybe.fromCallable complete without emitting a value.
                return result;
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), (List<Contact> result) -> {
                    listView.onContactsPage(result, !hasLoaded);
                    if (null != result && result.isEmpty()) {
                        listView.isSelectionMode();
                    }
                }, (Consumer<Throwable>) Logger::error
                )
        );
    }

    public boolean hasSearchTerm() {
        return !TextUtils.isEmpty(searchTerm);
    }

    /**
     * Plain mode reads ContactStore first and goes to the network only when the store has no
     * CONTACT rows; it then replaces the store with the response. Search mode always asks the
     * network for offset 0. Returns null only for a failed search with no network.
     */
    private List<Contact> fetchContacts() {
        List<Contact> result = new ArrayList<>();

        if (TextUtils.isEmpty(searchTerm)) {
            result = ContactStore.queryByType(Contact.ContactType.CONTACT, true);
            if (result.isEmpty()) {
                ApiResponse<Contacts> response = ContactsApi.getContacts();
                if (response.hasValidData()) {
                    result = response.getData().getContacts();
                    updateStoredContacts(result, true);
                }
            }
            // Counted before the current user is removed, so the offset matches the number of
            // items the server sent.
            loadedCount = result.size();
            removeCurrentUser(result);
        } else {
            ApiResponse<Contacts> response = MemberApi.getContactsPage(searchTerm, 0);
            if (response.hasValidData()) {
                result = response.getData().getContacts();
                loadedCount = result.size();
                removeCurrentUser(result);
            } else {
                // Any other failure falls through with the empty list.
                if (response.isNoNetwork())
                    return null;
            }
            updateStoredContacts(result, false);
        }
        return result;
    }

    /**
     * Mutates the list in place through its iterator, so the list must support removal. Does
     * nothing when includeSelf is true or no user is cached.
     */
    private void removeCurrentUser(List<Contact> contactsList) {
        if (!includeSelf) {
            BaseUserInfo userInfo = UserInfoCache.getUserInfo();
            if (userInfo == null) {
                return;
            }
            String userId = userInfo.id;
            for (Iterator<Contact> contactIterator = contactsList.iterator(); contactIterator.hasNext(); ) {
                Contact contact = contactIterator.next();
                if (TextUtils.equals(contact.userId, userId)) {
                    contactIterator.remove();
                }
            }
        }
    }

    /**
     * Wraps each contact and checks it when its userId is in warnedContacts. With
     * trimWarnedContacts set in selection mode, it also removes from the caller's warnedContacts
     * every id not present in contactsList. Example: warned [a, b] against contacts holding only a
     * leaves warned as [a].
     */
    private List<Checkable<Contact>> markChecked(List<Contact> contactsList, ArrayList<String> warnedContacts,
                                                 boolean trimWarnedContacts) {
        List<Checkable<Contact>> result = Checkable.from(contactsList);
        for (Checkable<Contact> checkable : result) {
            checkable.checked = warnedContacts.contains(checkable.data.userId);
        }
        if (trimWarnedContacts && listView.isSelectionMode()) {
            for (Iterator<String> iterator = warnedContacts.iterator(); iterator.hasNext(); ) {
                String userId = iterator.next();
                boolean found = false;
                for (Contact contact : contactsList) {
                    if (TextUtils.equals(userId, contact.userId)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    iterator.remove();
                }
            }
        }
        return result;
    }

    /**
     * Uses the cache-first fetchContacts and, unlike loadCheckedContactsPage, never trims
     * warnedContacts.
     */
    private void loadCheckedContacts(ArrayList<String> warnedContacts) {
        host.disposables.add(Single.fromCallable(() -> {
            List<Contact> contacts = fetchContacts();
            if (contacts == null) {
                return null;
            } else {
                return markChecked(contacts, warnedContacts, false);
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((List<Checkable<Contact>> result) -> {
                    listView.onContactsRefreshed(result);
                }, e -> listView.onContactsRefreshed(null)));
    }

    private void loadCheckedContactsPage(ArrayList<String> warnedContacts) {
        host.disposables.add(Single.fromCallable(() -> {
            List<Contact> contacts = fetchPage(false);

            if (contacts != null) {
                // The current user is removed before markChecked runs, so a self id in
                // warnedContacts gets trimmed away.
                removeCurrentUser(contacts);
                return markChecked(contacts, warnedContacts, true);
            } else {
                return null;
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((List<Checkable<Contact>> result) -> {
                    listView.onContactsAdded(result);
                }, (Consumer<Throwable>) Logger::error));
    }

    /**
     * With replace set, the whole stored CONTACT set is swapped for this list; otherwise the list
     * is upserted.
     */
    private void updateStoredContacts(List<Contact> contacts, boolean replace) {
        if (replace)
            ContactStore.replaceAllByType(contacts, Contact.ContactType.CONTACT);
        else
            ContactStore.upsertAll(contacts, Contact.ContactType.CONTACT);
    }
}
