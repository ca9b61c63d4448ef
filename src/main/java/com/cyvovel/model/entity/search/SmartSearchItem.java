/*
 * Represents one smart-search hit. Any of the group, page, user, chat message, chat thread, post
 * and comment fields may be set, and the rest are null. process() prepares each one present, and
 * getGroupAbles exposes the chat parts for group attachment.
 */
package com.cyvovel.model.entity.search;

import com.cyvovel.model.entity.ChatSearchData;
import com.cyvovel.model.entity.ChatThreadSearchData;
import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.model.entity.answer.NetworkComment;
import com.cyvovel.model.entity.pages.NetworkPage;
import com.cyvovel.model.entity.post.NetworkPost;
import com.cyvovel.model.entity.profile.Profile;
import com.cyvovel.model.interfaces.GroupAble;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class SmartSearchItem implements Processor {

    public GroupSearchData group;
    public NetworkPage page;
    public Profile user;

    public ChatSearchData chatMessage;
    public ChatThreadSearchData chatThread;
    public NetworkPost post;
    public NetworkComment comment;

    public boolean inGroup;

    /**
     * Returns a new list with the chat message, then the chat thread, skipping nulls. Other kinds,
     * posts included, are never added.
     */
    public List<GroupAble> getGroupAbles() {
        List<GroupAble> groupAbles = new ArrayList<>();

        if (chatMessage != null) {
            groupAbles.add(chatMessage);
        }
        if (chatThread != null) {
            groupAbles.add(chatThread);
        }

        return groupAbles;
    }

    /**
     * Null members are skipped, so an empty item does nothing.
     */
    @Override
    public void process() {
        if (user != null) {
            user.process();
        }
        if (group != null) {
            group.process();
        }
        if (page != null) {
            page.process();
        }
        if (chatMessage != null) {
            chatMessage.process();
        }
        if (chatThread != null) {
            chatThread.process();
        }
        if (post != null) {
            post.process();
        }
        if (comment != null) {
            comment.process();
        }
    }
}
