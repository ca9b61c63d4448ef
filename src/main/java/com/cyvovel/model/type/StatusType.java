/*
 * Parses an online status string into EnumType, falling back to OFFLINE with a logged error. Each
 * constant maps to a string resource for its label.
 */
package com.cyvovel.model.type;

import com.cyvovel.pro.R;

import unnamed.FileLogger2;
import unnamed.StringExtensionsKt;

public class StatusType {

    private static final String TAG = StatusType.class.getCanonicalName();

    private StatusType() {
    }

    /**
     * Any failure to normalize or match is caught, so an unrecognized status reads as offline.
     */
    public static EnumType getEnum(String value) {
        EnumType result = EnumType.OFFLINE;

        try {
            result = EnumType.valueOf(StringExtensionsKt.defaultToUpperCase(value));
        } catch (Exception e) {
            FileLogger2.logError(TAG, String.format("Couldn't get enum chat thread status type value for %s - OFFLINE will be returned", value));
        }

        return result;
    }

    public enum EnumType {

        OFFLINE,
        ONLINE;

        /**
         * Only ONLINE gets the online label; OFFLINE and the default branch share the offline
         * label.
         */
        public int labelResource() {
            switch (this) {
                case ONLINE:
                    return R.string.common_online;
                case OFFLINE:
                default:
                    return R.string.common_offline;
            }
        }
    }
}
