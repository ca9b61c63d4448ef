/*
 * Holds a single flag, allowContentReshare, which is false until set.
 */
package com.cyvovel.model.entity;

public class PrivatePostsSettings {
    public boolean allowContentReshare;
}
