package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * One page of contacts to show: a holds the items; b marks a cancelled load (show nothing), c an
 * empty page, d the last page.
 */
@SuppressWarnings("rawtypes")
public class ContactsPage {
    public final List a;
    public final boolean b;
    public final boolean c;
    public final boolean d;

    public ContactsPage(List items, boolean lastPage) {
        a = items;
        b = false;
        c = items.isEmpty();
        d = lastPage;
    }

    /** A failed load: nothing to add; a cancelled one shows nothing at all. */
    public ContactsPage(boolean noNetwork, boolean cancelled) {
        a = Collections.emptyList();
        b = cancelled;
        c = true;
        d = false;
    }
}
