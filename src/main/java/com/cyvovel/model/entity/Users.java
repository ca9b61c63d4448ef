/*
 * Holds a HAL list of users; process() runs User.process on each element in order, so every
 * element must be non-null.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class Users extends HalBase implements Processor {

    public List<User> users = new ArrayList<>();

    @Override
    public void process() {
        for (User user : users) {
            user.process();
        }
    }
}
