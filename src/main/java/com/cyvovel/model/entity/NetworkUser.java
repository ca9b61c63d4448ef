/*
 * User entity built from server data or from a Contact, a User, or plain values, with its status
 * enum and a name-based sort order.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;
import com.cyvovel.model.type.StatusType;

import unnamed.Processor;

public class NetworkUser extends HalBase implements Comparable<NetworkUser>, Processor {
    public String id;
    public String name;
    public String status;
    public String avatar;
    public String fingerprint;
    public StatusType.EnumType statusEnum = StatusType.EnumType.OFFLINE;

    public NetworkUser(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public NetworkUser(Contact contact) {
        id = contact.userId;
        name = contact.name;
        avatar = contact.avatarUrl;
    }

    public NetworkUser(User user) {
        id = user.getId();
        name = user.getName();
        avatar = user._links.avatar.href;
    }

    public NetworkUser() {
    }

    /**
     * Always resets statusEnum to OFFLINE, whatever the status string holds.
     */
    @Override
    public void process() {
        statusEnum = StatusType.EnumType.OFFLINE;
    }

    /**
     * Compares names case-insensitively using the default-locale toLowerCase;
     * NetworkChatThread.setParticipants sorts with it. A null name on either side throws.
     */
    @Override
    public int compareTo(NetworkUser u) {
        return name.toLowerCase().compareTo(u.name.toLowerCase());
    }
}
