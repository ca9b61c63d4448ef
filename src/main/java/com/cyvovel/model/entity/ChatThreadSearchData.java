package com.cyvovel.model.entity;

/**
 * A chat thread found by search: the thread plus the matched name, description and date.
 */
public class ChatThreadSearchData extends NetworkChatThread {
    public String threadId;
    public String name;
    public String description;
    public long date;

    @Override
    public void process() {
        super.process();
        if (threadId == null) {
            threadId = id;
        }
        if (threadName == null) {
            threadName = name;
        }
    }
}
