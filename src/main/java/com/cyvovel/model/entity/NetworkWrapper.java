package com.cyvovel.model.entity;

import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.type.GroupRoleType;

/**
 * Display wrapper for a community or group entry, identified only by its id.
 */
public class NetworkWrapper {
    public String communityName;
    public String coverAvatar;
    public GroupRoleType groupRoleType;
    public int groupColor;

    public String type;
    public String id;
    public int postsCount;
    public boolean opened;
    public long lastActivity;
    public String profileAvatar;

    public NetworkWrapper() {

    }

    /**
     * Equality uses id alone, matching hashCode, which returns 0 for a null id.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof NetworkWrapper && ((NetworkWrapper) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Copies only the display fields from the group; id, type and the counters stay as they are.
     */
    public void setGroup(Group group) {
        groupColor = group.groupColor();
        coverAvatar = group.groupAvatar();
        communityName = group.name();
        groupRoleType = group.roleEnum();
    }
}
