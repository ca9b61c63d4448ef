/*
 * List of request threads whose process runs process on each NetworkChatThread; an empty list does
 * nothing.
 */
package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class ChatRequestsData implements Processor {
    public List<NetworkChatThread> requests = new ArrayList<>();

    @Override
    public void process() {
        for (NetworkChatThread thread : requests) {
            thread.process();
        }
    }
}
