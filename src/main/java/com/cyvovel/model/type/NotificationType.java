/*
 * Lists notification kinds and parses a string into one by upper-casing it and matching constant
 * names. Anything that fails to match is logged and becomes UNSUPPORTED, so callers always get a
 * constant back.
 */
package com.cyvovel.model.type;

import unnamed.FileLogger2;
import unnamed.StringExtensionsKt;

public enum NotificationType {

    POST,
    COMMENT,
    REPLY,
    MENTION,
    LIMITED_POST,
    CONTACTSUGGESTION,
    INVITATION_ACCEPTED,
    GROUP_APPLICATION_APPROVED,
    GROUP_APPLICATION_REQUEST,
    EMOJIS,
    INVITATION_ACCEPT,
    GROUP_INVITATION_APPROVED,
    CONTACT_BIRTHDAY,
    GROUP_PUBLIC_DIRECTORY_REMOVED,
    CONTACT_AUTO_ADDED,
    SECRET_CHAT_REQUEST,
    EVENT_INVITATION,
    EVENT_ATTENDANCE,
    EVENT_DELETED,
    EVENT_UPDATED,
    POLL_ENDED,
    POLL_VOTE,
    EVENT_REMINDER,
    GROUP_INVITATION,
    GROUP_APPLICATION_INVITATION,
    PAGE_INVITATION,
    PAGE_ACTIVITY,
    NEWPAGEFOLLOWER,
    ADDED_TO_GROUP,

    /**
     * Fallback result of getEnum for every unrecognized value.
     */
    UNSUPPORTED;

    private static final String TAG = NotificationType.class.getName();

    /**
     * Catches any exception from defaultToUpperCase or valueOf, so both an unknown name and a
     * failure to normalize end as UNSUPPORTED.
     */
    public static NotificationType getEnum(String value) {
        NotificationType result = UNSUPPORTED;

        try {
            result = NotificationType.valueOf(StringExtensionsKt.defaultToUpperCase(value));
        } catch (Exception e) {
            FileLogger2.logError(TAG, String.format("Couldn't get enum notification type value for %s - UNSUPPORTED will be returned", value));
        }

        return result;
    }
}
