package com.cyvovel.model.entity.answer;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-level comment holding a reply count, a user id and its replies; getReplies hands out a
 * shallow copy of the list.
 */
public class NetworkComment extends NetworkAnswer {
    public int repliesCount;
    public String userId;
    public List<NetworkReply> replies = new ArrayList<>();
    public List<NetworkReply> getReplies() {
        return new ArrayList<>(replies);
    }
}
