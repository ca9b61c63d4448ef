package com.cyvovel.model.entity;

/**
 * A member found by a group member search.
 */
public class GroupSearchItem {
    public Contact user;
}
