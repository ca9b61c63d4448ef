/*
 * Holds a user's identity key, one pre key and a version number.
 */
package com.cyvovel.model.entity.secretChat;

public class UserKeys {
    public String identityKey;
    public UserPreKey preKey;
    public int version;
}
