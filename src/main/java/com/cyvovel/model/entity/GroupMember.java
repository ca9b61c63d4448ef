package com.cyvovel.model.entity;

import com.google.gson.annotations.SerializedName;
import com.cyvovel.model.links.HalBase;
import com.cyvovel.model.type.GroupRoleType;

import java.io.Serializable;

import unnamed.Processor;

/**
 * A member (or invited member) of a group, as the members list returns it. process() fills the
 * flat fields from the nested user.
 */
public class GroupMember extends HalBase implements Processor {
    public User user;
    public String userId;
    public String groupId;
    public String userName;
    public String avatarUrl;
    @SerializedName("role")
    public String roleName;
    public boolean confirmed;
    public boolean registered;
    public boolean verified;
    public boolean isContact;
    public boolean canSendMessage;
    public boolean canPost;
    public boolean canComment;
    public boolean canInvite;
    public MemberInvitation invitation;
    /** Set by lookups with markMembersOf (guest search): already a member of that group. */
    public boolean inGroup;

    public GroupRoleType getRoleEnum() {
        return GroupRoleType.getEnum(roleName);
    }

    public GroupRoleType getRole() {
        return getRoleEnum();
    }

    public void setRole(GroupRoleType role) {
        roleName = role == null ? null : role.name();
    }

    /**
     * Makes this row stand for the given user (e.g. the current user) in the group groupId.
     */
    public void setUser(BaseUserInfo info, String groupId) {
        if (info == null) {
            return;
        }
        userId = info.id;
        this.groupId = groupId;
        userName = info.getName();
        avatarUrl = info.getAvatar();
        user = new User().setUserId(info.id).setName(info.getName()).setAvatar(avatarUrl);
    }

    @Override
    public void process() {
        if (user == null) {
            return;
        }
        user.process();
        if (userId == null) {
            userId = user.getId();
        }
        if (userName == null) {
            userName = user.getName();
        }
        if (avatarUrl == null) {
            avatarUrl = user.userAvatar;
        }
        verified = verified || user.verified;
        registered = registered || user.registered;
    }

    public static class MemberInvitation implements Serializable {
        public String id;
        public Reminders reminders;
    }

    public static class Reminders implements Serializable {
        public boolean canRemind;
    }
}
