package com.cyvovel.model.entity;

/**
 * Who may join a group: anyone, anyone after approval, or invited members only.
 */
public enum GroupAccessType {
    PUBLIC,
    PUBLIC_APPLY,
    PRIVATE;

    public static GroupAccessType getType(boolean isPublic, boolean isPublicApply) {
        if (!isPublic) {
            return PRIVATE;
        }
        return isPublicApply ? PUBLIC_APPLY : PUBLIC;
    }
}
