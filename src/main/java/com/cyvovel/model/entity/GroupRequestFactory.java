/*
 * Each factory method builds a GroupCommonRequestData whose id is the group's id and fills only
 * the fields that the matching get method reads.
 */
package com.cyvovel.model.entity;

/**
 * Builds the group requests that carry only a few fields.
 */
public final class GroupRequestFactory {
    private GroupRequestFactory() {
    }

    /**
     * Delegates with a null colorHex, so getMemberSettingsJson leaves color out.
     */
    public static GroupCommonRequestData getUpdateSettings(String groupId, boolean allowPosts, boolean allowBirthdays) {
        return getUpdateSettings(groupId, allowPosts, allowBirthdays, null);
    }

    public static GroupCommonRequestData getUpdateSettings(String groupId, boolean allowPosts, boolean allowBirthdays, String colorHex) {
        GroupCommonRequestData data = new GroupCommonRequestData(groupId);
        data.allowPosts = allowPosts;
        data.allowBirthdays = allowBirthdays;
        data.colorHex = colorHex;
        return data;
    }

    public static GroupCommonRequestData getUpdateGroupAdminData(String groupId, String adminId) {
        GroupCommonRequestData data = new GroupCommonRequestData(groupId);
        data.adminId = adminId;
        return data;
    }

    /**
     * The group must be non-null, since its id is read first. The group itself is stored, so later
     * changes to it show in getUpdatedPermissionsJson.
     */
    public static GroupCommonRequestData getUpdatePermissionsData(GroupSearchData group) {
        GroupCommonRequestData data = new GroupCommonRequestData(group.id);
        data.permissions = group;
        return data;
    }

    /**
     * The member's groupId becomes the request id, and the role name string is copied as it
     * stands, which may be null.
     */
    public static GroupCommonRequestData getUpdateMemberPermissions(GroupMember member) {
        GroupCommonRequestData data = new GroupCommonRequestData(member.groupId);
        data.userId = member.userId;
        data.role = member.roleName;
        data.canPost = member.canPost;
        data.canComment = member.canComment;
        data.canInvite = member.canInvite;
        return data;
    }
}
