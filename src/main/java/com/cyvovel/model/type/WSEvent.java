/*
 * Resolves event code strings to WSEventType constants. Each constant carries a code, either given
 * with hyphens or, for no-argument constants, the constant's own name. getValue matches codes
 * case-insensitively and throws when nothing matches; getEnum turns that into
 * NOT_DEFINED_ON_ANDROID and logs the value.
 */
package com.cyvovel.model.type;

import unnamed.FileLogger2;

public class WSEvent {

    private static final String TAG = WSEvent.class.getCanonicalName();

    private WSEvent() {
    }

    public static WSEventType getEnum(String value) {
        WSEventType result = WSEventType.NOT_DEFINED_ON_ANDROID;

        try {
            // A null value matches no code, because equalsIgnoreCase(null) is false, so it also
            // ends in the fallback.
            result = WSEventType.getValue(value);
        } catch (IllegalArgumentException e) {
            FileLogger2.logError(TAG, String.format("Couldn't get enum async event type value for %s - NOT_DEFINED_ON_ANDROID will be returned", value));
        }

        return result;
    }

    public enum WSEventType {

        CHAT_NEWMESSAGE("CHAT-NEWMESSAGE"),
        CHAT_EDITMESSAGE("CHAT-EDITMESSAGE"),
        CHAT_ISONLINE("CHAT-ISONLINE"),
        CHAT_ISOFFLINE("CHAT-ISOFFLINE"),
        /**
         * No-argument constants use their own name as code, so this matches "GROUPCHATMESSAGE" in
         * any letter case.
         */
        GROUPCHATMESSAGE(),
        CHAT_DELETE_MESSAGE("CHAT-DELMESSAGE"),
        /**
         * The code has no hyphens or underscores and differs from the constant name.
         */
        DELETE_ALL_CHAT_MESSAGES("DELALLCHATMESSAGES"),
        ISTYPINGCHATMESSAGE(),
        ISTYPINGGROUPCHATMESSAGE(),
        NEW_NOTIFICATION("NEW-NOTIFICATION"),
        NEW_GROUP_INVITATION("NEW-GROUP-INVITATION"),
        NEW_CONTACT_INVITATION("NEW-CONTACT-INVITATION"),
        POST_NEW_MODEL("POST-NEW-MODEL"),
        CALL_JOINED("CALL-JOINED"),
        CALL_DECLINED("CALL-DECLINED"),
        NEWSECRETMESSAGE(),
        NEWCHATMESSAGE(),
        EVENTCHATMESSAGE(),
        NEWPAGENOTIFICATION(),
        NOT_DEFINED_ON_ANDROID();

        /**
         * Set once by whichever constructor the constant uses.
         */
        private String code;

        WSEventType() {
            this.code = this.name();
        }

        WSEventType(String code) {
            this.code = code;
        }

        /**
         * Scans in declaration order and returns the first match; "chat-newmessage" returns
         * CHAT_NEWMESSAGE, while "CHAT_NEWMESSAGE" with an underscore matches nothing and throws.
         */
        public static WSEventType getValue(String code) throws IllegalArgumentException {

            for (WSEventType e : values()) {
                if (e.getCode().equalsIgnoreCase(code)) {
                    return e;
                }
            }

            throw new IllegalArgumentException();
        }

        public String getCode() {
            return code;
        }
    }
}
