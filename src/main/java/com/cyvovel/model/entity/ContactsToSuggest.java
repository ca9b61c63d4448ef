package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

/**
 * A page of another user's contacts that may be suggested to them.
 */
public class ContactsToSuggest implements Processor {
    public List<ContactToSuggest> contacts = new ArrayList<>();

    @Override
    public void process() {
        for (ContactToSuggest contact : contacts) {
            contact.process();
        }
    }
}
