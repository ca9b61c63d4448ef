package com.cyvovel.model.entity;

/**
 * Invitation state for a chat partner who is not a contact; ownRequest is set by
 * NetworkChatThread.process.
 */
public class NotContactData {
    public String invitationToConfirm;
    public String invitationToRemind;
    public int commonGroupsCount;
    public boolean allowsToBeInvited;
    public boolean ownRequest;
}
