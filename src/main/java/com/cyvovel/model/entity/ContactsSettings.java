/*
 * Holds five contact and profile switches, and each of them defaults to false.
 */
package com.cyvovel.model.entity;

public class ContactsSettings {
    public boolean isAutoAddContacts;
    public boolean isPublicProfileActive;
    public boolean allowContentReshare;
    public boolean allowSeeMyContacts;
    public boolean allowToBeInvited;

    public ContactsSettings() {
    }

    /**
     * Only the auto-add switch is set here, and the other four stay false.
     */
    public ContactsSettings(boolean isAutoAddContacts) {
        this.isAutoAddContacts = isAutoAddContacts;
    }
}
