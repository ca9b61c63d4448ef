package com.cyvovel.model.entity;

/**
 * A bare {"count": n} response.
 */
public class Count {
    public int count;
}
