/*
 * Holds either a group or a contact as one selectable entry; getId returns the group's id or the
 * contact's userId, depending on type.
 */
package com.cyvovel.ui.component.selectedGroupsContacts;

import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.group.Group;

public class ContactItem {

    /**
     * Only builds contact entries; group entries need type and group set directly.
     */
    public ContactItem(Contact contact) {
        this.contact = contact;
        this.type = ItemType.CONTACT;
    }

    public static enum ItemType {
        GROUP, CONTACT
    }

    public ItemType type;
    public Group group;
    public Contact contact;

    public String getId() {
        if (type == ItemType.GROUP) return group._id();
        return contact.userId;
    }
}
