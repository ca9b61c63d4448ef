/*
 * Converts a candidate type string to EnumType, logging and returning UNDEFINED when it cannot.
 */
package com.cyvovel.model.type;

import unnamed.FileLogger2;
import unnamed.StringExtensionsKt;

public class CandidateType {

    private static final String TAG = CandidateType.class.getSimpleName();

    private CandidateType() {
    }

    /**
     * The string goes through defaultToUpperCase and must then equal a constant name exactly; any
     * exception from either step, including no match, is caught and logged.
     */
    public static EnumType getEnum(String value) {
        EnumType result = EnumType.UNDEFINED;

        try {
            result = EnumType.valueOf(StringExtensionsKt.defaultToUpperCase(value));
        } catch (Exception e) {
            FileLogger2.logError(TAG, String.format("Couldn't get enum candidate type value for %s - UNDEFINED will be returned", value));
        }

        return result;
    }

    public enum EnumType {
        GROUP,
        CONTACT,
        USER,
        TEAM,
        UNDEFINED
    }
}
