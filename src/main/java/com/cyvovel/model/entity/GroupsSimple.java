/*
 * Holds a list of NetworkGroup items that starts out empty.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.entity.group.NetworkGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupsSimple {
    public List<NetworkGroup> groups = new ArrayList<>();
}
