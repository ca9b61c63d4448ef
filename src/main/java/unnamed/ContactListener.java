package unnamed;

import com.cyvovel.model.entity.Contact;

/**
 * Told when a contact is picked or unpicked in a contact list.
 */
public interface ContactListener {
    void onContactSelected(Contact contact);

    void onContactDeselected(Contact contact);
}
