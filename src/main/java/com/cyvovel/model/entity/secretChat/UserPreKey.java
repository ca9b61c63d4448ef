/*
 * Pairs a pre key's short index with its key as a string.
 */
package com.cyvovel.model.entity.secretChat;

public class UserPreKey {
    public short idx;
    public String key;
}
