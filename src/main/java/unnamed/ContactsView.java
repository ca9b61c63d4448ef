package unnamed;

import com.cyvovel.model.base.Checkable;
import com.cyvovel.model.entity.Contact;

import java.util.List;

/**
 * The contacts list as ContactsPresenter drives it. A null list means the load failed.
 */
public interface ContactsView {

    /** True when rows can be checked (single or multi selection), false when only browsing. */
    boolean isSelectionMode();

    /** A fresh first page from the server, replacing the list. */
    void onContactsAdded(List<Checkable<Contact>> contacts);

    /** A further page; flag tells whether earlier pages were loaded already. */
    void onContactsPage(List<Contact> contacts, boolean flag);

    /** The whole stored list, replacing the shown one. */
    void onContactsRefreshed(List<Checkable<Contact>> contacts);

    void onGroupsAdded(List<Checkable<ContactItem2>> contacts);

    void onGroupsRefreshed(List<Checkable<ContactItem2>> contacts);
}
