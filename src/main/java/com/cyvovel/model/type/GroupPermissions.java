package com.cyvovel.model.type;

/**
 * The permission names a group lists for the current user; toString gives the name the server
 * sends.
 */
public enum GroupPermissions {
    MODIFY("modify"),
    POST("post"),
    COMMENT("comment"),
    INVITE("invite"),
    REQ_MODERATON("reqModeration");

    private final String value;

    GroupPermissions(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
