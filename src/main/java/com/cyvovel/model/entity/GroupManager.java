package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

/**
 * A group owner or admin as the super-members list returns it.
 */
public class GroupManager extends HalBase {
    public String id;
    public String name;
    public String role;
    public boolean canSendMessage;
}
