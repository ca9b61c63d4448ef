package com.cyvovel.model.entity;

import java.util.ArrayList;

import unnamed.Processor;

/**
 * Suggested users with an import-finished flag; process() runs each user's process and needs the
 * list to be non-null.
 */
public class SuggestedUsers implements Processor {
    public ArrayList<User> suggestedUsers;
    public boolean importFinished;

    @Override
    public void process() {
        for (User user : suggestedUsers) {
            user.process();
        }
    }
}
