package com.cyvovel.model.entity;

/**
 * A group's file folder: the group it belongs to, its file count and last change.
 */
public class GroupFolder {
    public String groupId;
    public String name;
    public int files;
    public long updated;
}
