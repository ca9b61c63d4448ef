/*
 * Lists chat kinds and parses strings into them, falling back to USERCHAT with a logged error.
 */
package com.cyvovel.model.type;

import unnamed.FileLogger2;
import unnamed.StringExtensionsKt;

public enum ChatType {

    USERCHAT,
    GROUPCHAT,
    SECRETUSERCHAT,
    EVENTCHAT,
    USERCHATREQUEST,
    CHATREQUESTS,
    TEAMCHAT;

    private static final String TAG = ChatType.class.getName();

    /**
     * Any exception from normalizing or from valueOf is caught, so an unknown or unparseable value
     * is treated as a user chat.
     */
    public static ChatType getType(String value) {
        ChatType result = USERCHAT;

        try {
            result = ChatType.valueOf(StringExtensionsKt.defaultToUpperCase(value));
        } catch (Exception e) {
            FileLogger2.logError(TAG, String.format("Couldn't get enum chat type value for %s - USERCHAT will be returned", value));
        }

        return result;
    }
}
