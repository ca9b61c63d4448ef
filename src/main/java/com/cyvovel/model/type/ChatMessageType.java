/*
 * Converts a chat message type string to EnumType, logging and returning OTHER when it cannot.
 */
package com.cyvovel.model.type;

import unnamed.FileLogger2;
import unnamed.StringExtensionsKt;

public class ChatMessageType {

    private static final String TAG = ChatMessageType.class.getCanonicalName();

    private ChatMessageType() {
    }

    /**
     * The string goes through defaultToUpperCase and then valueOf; any exception, including no
     * matching name, is caught, so OTHER covers every unrecognized input.
     */
    public static EnumType getEnum(String value) {
        EnumType result = EnumType.OTHER;

        try {
            result = EnumType.valueOf(StringExtensionsKt.defaultToUpperCase(value));
        } catch (Exception e) {
            FileLogger2.logError(TAG, String.format("Couldn't get enum chat message type value for %s - OTHER will be returned", value));
        }

        return result;
    }

    public enum EnumType {

        PREKEYMESSAGE,
        SECRETMESSAGE,
        USER,
        GROUP,
        OTHER
    }
}
