/*
 * Holds one flat set of group request fields. Each get method builds a fresh HashMap from just the
 * fields its request uses, so one filled instance can feed several different bodies. Maps are
 * rebuilt on every call, so a field changed after one call shows up in the next. None of the
 * methods put id in a map.
 */
package com.cyvovel.model.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields a group create or update request may carry. Each get*Json method picks the ones its
 * endpoint takes, as a map ready for JSON.
 */
public class GroupCommonRequestData {
    public String id;
    public String name;
    public String description;
    public String color;
    public int colorInt;
    public String groupAvatar;
    public String filePath;
    public String fileId;
    public boolean isAvatarChanged;
    public boolean isPublic;
    public boolean isPublicApply;
    public boolean canReshare;
    public boolean showInPublicDirectory;
    /** Set when the request comes from the group type (visibility) step. */
    public boolean typeData;

    public String adminId;
    public String userId;
    public String role;
    public boolean canPost;
    public boolean canComment;
    public boolean canInvite;

    public boolean allowPosts;
    public boolean allowBirthdays;
    public String colorHex;

    /**
     * Source of the per-role flags read by getUpdatedPermissionsJson; GroupRequestFactory stores
     * the caller's group object here, not a copy.
     */
    public GroupSearchData permissions;

    public GroupCommonRequestData() {
    }

    public GroupCommonRequestData(String id) {
        this.id = id;
    }

    /**
     * Puts eight keys. The avatar key carries fileId rather than the groupAvatar field, and
     * description goes out under descriptionPlain. Null strings are still put, as null entries.
     */
    public Map<String, Object> getCreateJsonData() {
        Map<String, Object> json = new HashMap<>();
        json.put("name", name);
        json.put("descriptionPlain", description);
        json.put("color", color);
        json.put("groupAvatar", fileId);
        json.put("isPublic", isPublic);
        json.put("isPublicApply", isPublicApply);
        json.put("canReshare", canReshare);
        json.put("showInPublicDirectory", showInPublicDirectory);
        return json;
    }

    /**
     * Starts from the create map and drops groupAvatar when fileId is null or empty, so the avatar
     * key appears only when fileId has text; with fileId "" the map keeps seven keys.
     */
    public Map<String, Object> getUpdateJsonData() {
        Map<String, Object> json = getCreateJsonData();
        if (fileId == null || fileId.isEmpty()) {
            json.remove("groupAvatar");
        }
        return json;
    }

    public Map<String, Object> getHowMembersJoinSettingsJson() {
        Map<String, Object> json = new HashMap<>();
        json.put("isPublic", isPublic);
        json.put("isPublicApply", isPublicApply);
        json.put("showInPublicDirectory", showInPublicDirectory);
        return json;
    }

    /**
     * With permissions null the map comes back empty. Otherwise the eight per-role flags are read
     * from that GroupSearchData as they stand at the time of the call.
     */
    public Map<String, Object> getUpdatedPermissionsJson() {
        Map<String, Object> json = new HashMap<>();
        GroupSearchData p = permissions;
        if (p != null) {
            json.put("contributorCanPost", p.contributorCanPost);
            json.put("contributorCanComment", p.contributorCanComment);
            json.put("contributorCanInvite", p.contributorCanInvite);
            json.put("limitedCanPost", p.limitedCanPost);
            json.put("limitedCanComment", p.limitedCanComment);
            json.put("limitedCanInvite", p.limitedCanInvite);
            json.put("viewerCanComment", p.viewerCanComment);
            json.put("viewerCanInvite", p.viewerCanInvite);
        }
        return json;
    }

    public Map<String, Object> getRemoveAdminJson() {
        Map<String, Object> json = new HashMap<>();
        json.put("removeAdmin", adminId);
        return json;
    }

    /**
     * Role and the three flags go into a nested map under memberPermissions, and userId sits
     * beside it at the top level, not inside it.
     */
    public Map<String, Object> getMemberPermissionsJson() {
        Map<String, Object> permissions = new HashMap<>();
        permissions.put("role", role);
        permissions.put("canPost", canPost);
        permissions.put("canComment", canComment);
        permissions.put("canInvite", canInvite);
        Map<String, Object> json = new HashMap<>();
        json.put("memberPermissions", permissions);
        json.put("userId", userId);
        return json;
    }

    /**
     * allowPosts is sent under the key allowReshare and allowBirthdays under showBirthDay. Color
     * is added only when colorHex is non-null, so the three-argument factory call leaves it out.
     */
    public Map<String, Object> getMemberSettingsJson() {
        Map<String, Object> json = new HashMap<>();
        json.put("allowReshare", allowPosts);
        json.put("showBirthDay", allowBirthdays);
        if (colorHex != null) {
            json.put("color", colorHex);
        }
        return json;
    }
}
