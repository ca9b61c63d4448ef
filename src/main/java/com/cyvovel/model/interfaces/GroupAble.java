package com.cyvovel.model.interfaces;

import com.cyvovel.model.entity.group.Group;

/**
 * An item that names a group by id and takes the loaded group back.
 */
public interface GroupAble {
    String getGroupId();

    void setGroup(Group group);
}
