/*
 * Contact with an inGroup flag. Its process repeats Contact's: it processes the nested user, then
 * copies it in.
 */
package com.cyvovel.model.entity;

import unnamed.Processor;

public class ContactToInvite extends Contact implements Processor {
    public boolean inGroup;

    @Override
    public void process() {
        if (user != null) {
            user.process();
            setUser(user);
        }
    }
}
