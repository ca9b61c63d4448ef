package com.cyvovel.model.entity;

/**
 * Public info behind a contact invite link.
 */
public class ContactPublicInfo {
    public String userId;
    public String userName;
    public boolean ownPage;
    public boolean alreadyContacts;
}
