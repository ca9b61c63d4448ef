/*
 * Holds a list of voting users; process runs each user's own processing in list order.
 */
package com.cyvovel.model.entity.poll;

import com.cyvovel.model.entity.User;
import com.cyvovel.model.links.HalBase;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class Voters extends HalBase implements Processor {
    public List<User> voters = new ArrayList<>();

    @Override
    public void process() {
        for (User user : voters) {
            user.process();
        }
    }
}
