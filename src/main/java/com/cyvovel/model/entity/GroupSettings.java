package com.cyvovel.model.entity;

/**
 * The current member's settings in a group: alerts muted, posts may be reshared, birthday shown.
 */
public class GroupSettings {
    public boolean muted;
    public boolean allowReshare;
    public boolean showBirthDay;
}
