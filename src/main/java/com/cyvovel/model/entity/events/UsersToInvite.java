/*
 * Wraps a list of invitation suggestions, each a user plus an invited flag. process() cascades to
 * every item and each item's user, so suggestions and every item's user must be non-null.
 */
package com.cyvovel.model.entity.events;

import com.cyvovel.model.entity.User;

import java.util.List;

import unnamed.Processor;

public class UsersToInvite implements Processor {

    public List<UserInvitationItem> suggestions;

    @Override
    public void process() {
        for (UserInvitationItem item : suggestions) {
            item.process();
        }
    }

    public class UserInvitationItem implements Processor {
        public User user;
        public boolean invited;

        @Override
        public void process() {
            user.process();
        }
    }
}
