package com.cyvovel.model.entity;

import java.io.Serializable;

/**
 * What the user is currently listening to, drinking, reading, eating, watching or quoting.
 */
public class UserStatus implements Serializable {
    public String listening;
    public String drinking;
    public String reading;
    public String eating;
    public String watching;
    public String quoting;
}
