package com.cyvovel.model.entity.answer;

/**
 * A reply to a comment; replyTo is the id of the comment it answers.
 */
public class NetworkReply extends NetworkAnswer {
    public String replyTo;

    public NetworkReply() {
    }
}
