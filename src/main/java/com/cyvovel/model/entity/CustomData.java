package com.cyvovel.model.entity;

/**
 * A named value the server keeps for the user.
 */
public class CustomData {
    public String name;
    public String value;
}
