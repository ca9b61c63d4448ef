/*
 * Holds replies that Gson reads from the JSON "comments" key, and process asks each reply to
 * flatten its own nested data; a null list is skipped.
 */
package com.cyvovel.model.entity.answer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class Replies implements Processor {

    @SerializedName(value = "comments")
    private List<NetworkReply> replies = new ArrayList<>(0);

    public List<NetworkReply> getReplies() {
        return replies;
    }

    @Override
    public void process() {
        if (replies != null) {
            for (NetworkReply reply : replies) {
                reply.process();
            }
        }
    }
}
