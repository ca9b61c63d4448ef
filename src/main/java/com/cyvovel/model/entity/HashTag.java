package com.cyvovel.model.entity;

/**
 * A hashtag and how many posts use it.
 */
public class HashTag {
    public String name;
    public int total;
}
