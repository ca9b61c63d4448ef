package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The invite-members screen as DataPresenter addresses it, mapped onto MembersInviteView (which
 * the screen implements).
 */
public interface MembersView extends MembersInviteView {
    /** The screen's initial state (title, colour, ...). */
    default void showContacts(InviteInitialData initialData) {
        showInitialData(initialData);
    }

    /** A new search result. */
    default void showContacts(List<ContactItem> contacts) {
        showSearchResult(contacts);
    }

    /** A further page of the current search. */
    default void appendContacts(List<ContactItem> contacts) {
        showFetchResult(contacts);
    }

    /** The last page has come: loading ends. */
    default void showEnd() {
        hideLoading();
    }

    /** Nothing was found (or nothing could be loaded). */
    default void showEmpty() {
        showSearchResult(Collections.emptyList());
    }
}
