package com.cyvovel.model.entity;

import com.cyvovel.model.entity.group.NetworkGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to a block request that conflicts: the groups involved and who owns them.
 */
public class BlockUserResponseData {
    public boolean me_owner;
    public boolean user_owner;
    public List<NetworkGroup> groups = new ArrayList<>();
}
