/*
 * Three admin permission flags, each false until the object is filled.
 */
package com.cyvovel.model.entity;

public class AdminPermissions {
    public boolean billing;
    public boolean invitemembers;
    public boolean namelogo;
}
