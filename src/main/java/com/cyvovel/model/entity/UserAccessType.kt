/*
 * Turns a role string into one of the access levels; from never returns NOT_DEFINED.
 */
package com.cyvovel.model.entity

enum class UserAccessType {
    NOT_DEFINED, NORMAL, SGG, MGG;
    companion object {
        @JvmStatic
        fun from(role: String?): UserAccessType {
            // Matching is exact and case-sensitive, so null, "SGG" or any other string gives
            // NORMAL.
            return when (role) {
                "sgg" -> SGG
                "mgg" -> MGG
                else -> NORMAL
            }
        }
    }
}
