package com.cyvovel.model.entity;

import java.io.Serializable;

/**
 * A birthday without the year; 0 means unknown.
 */
public class BirthdayData implements Serializable {
    public int day;
    public int month;
    /** Whether other users may see this birthday. */
    public boolean allowSeeBirthday;
}
