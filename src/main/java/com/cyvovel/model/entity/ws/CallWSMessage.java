/*
 * Carries a thread id and a user id as strings.
 */
package com.cyvovel.model.entity.ws;

public class CallWSMessage {
    public String threadId;
    public String userId;
}
