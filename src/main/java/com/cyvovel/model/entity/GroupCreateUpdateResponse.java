package com.cyvovel.model.entity;

import com.cyvovel.model.entity.group.NetworkGroup;

/**
 * The group as the create and update requests return it.
 */
public class GroupCreateUpdateResponse extends NetworkGroup {
    /** Set when the request was refused: the server's reason, e.g. a name already taken. */
    public int errorCode;
}
