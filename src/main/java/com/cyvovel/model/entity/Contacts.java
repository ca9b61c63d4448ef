package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

/**
 * A page of contacts, for the user's contacts or another user's.
 */
public class Contacts implements Processor {
    public String userId;
    public List<Contact> contacts = new ArrayList<>();

    public List<Contact> getContacts() {
        return contacts;
    }

    @Override
    public void process() {
        for (Contact contact : contacts) {
            contact.process();
        }
    }
}
