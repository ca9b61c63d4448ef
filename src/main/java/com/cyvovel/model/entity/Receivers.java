package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

/**
 * process() runs each user's process and appends that user's id to receiverIds, keeping the order
 * of receivers.
 */
public class Receivers implements Processor {
    public List<User> receivers = new ArrayList<>();
    public List<String> receiverIds = new ArrayList<>();

    @Override
    public void process() {
        for (User user : receivers) {
            user.process();
            receiverIds.add(user.getId());
        }
    }
}
