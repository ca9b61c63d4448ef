/*
 * Holds a HAL list of users with their emojis plus a total count. process() forwards to each
 * entry; totalUsers is a separate field and is not derived from the list size.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class UsersWithEmojis extends HalBase implements Serializable, Processor {

    public List<UserWithEmojis> usersWithEmojis = new ArrayList<>();
    public int totalUsers;

    @Override
    public void process() {
        for (final UserWithEmojis userWithEmojis : usersWithEmojis) {
            userWithEmojis.process();
        }
    }

}
