/*
 * Holds one flag saying whether a pending post exists.
 */
package com.cyvovel.model.entity.group;

public class PendingPostExist {
    public boolean exists;
}
