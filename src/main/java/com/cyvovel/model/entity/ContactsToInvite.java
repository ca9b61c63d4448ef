package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of contacts that may be invited to a group, marked if already members.
 */
public class ContactsToInvite {
    public List<ContactToInvite> contacts = new ArrayList<>();
}
