/*
 * Pairs a user with a list of emoji strings. process() forwards to the user when one is set, and
 * the emoji list starts empty rather than null.
 */
package com.cyvovel.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class UserWithEmojis implements Serializable, Processor {
    public User user;
    public List<String> emojis = new ArrayList<>();

    public UserWithEmojis() {
    }

    @Override
    public void process() {
        if (user != null) {
            user.process();
        }
    }
}
