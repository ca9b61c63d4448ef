/*
 * Lists group roles and parses strings into them, falling back to VIEWER with a logged error.
 */
package com.cyvovel.model.type;

import unnamed.FileLogger2;
import unnamed.StringExtensionsKt;

public enum GroupRoleType {

    OWNER,
    ADMIN,
    CONTRIBUTOR,
    LIMITED,
    VIEWER,
    CUSTOM;

    private static final String TAG = GroupRoleType.class.getName();

    /**
     * Any exception from normalizing or valueOf is caught, so unknown roles get the viewer role.
     */
    public static GroupRoleType getEnum(String value) {
        GroupRoleType result = VIEWER;

        try {
            result = GroupRoleType.valueOf(StringExtensionsKt.defaultToUpperCase(value));
        } catch (Exception e) {
            FileLogger2.logError(TAG, String.format("Couldn't get enum group role value for %s - Viewer will be returned", value));
        }

        return result;
    }
}
