/*
 * Table from ContactItem.ItemType ordinal to case number: CONTACT is 1 and all others are 0.
 */
package com.cyvovel.ui.activity;

import com.cyvovel.ui.component.selectedGroupsContacts.ContactItem;

class SelectedContactsSwitchMap {
    static final int[] $SwitchMap$com$mewe$ui$component$selectedGroupsContacts$ContactItem$Type = new int[ContactItem.ItemType.values().length];

    static {
        // A NoSuchFieldError thrown here is swallowed, so loading the class still succeeds.
        try {
            $SwitchMap$com$mewe$ui$component$selectedGroupsContacts$ContactItem$Type[ContactItem.ItemType.CONTACT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
