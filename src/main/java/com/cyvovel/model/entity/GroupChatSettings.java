/*
 * Holds one flag saying whether group chat is on, false by default.
 */
package com.cyvovel.model.entity;

public class GroupChatSettings {
    public boolean isTurnOnGroupChat;

    public GroupChatSettings() {
    }

    public GroupChatSettings(boolean isTurnOnGroupChat) {
        this.isTurnOnGroupChat = isTurnOnGroupChat;
    }
}
