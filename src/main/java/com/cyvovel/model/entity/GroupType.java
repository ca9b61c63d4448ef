/*
 * Lists the two group kinds as constants: OPEN and PRIVATE.
 */
package com.cyvovel.model.entity;

public enum GroupType {
    OPEN,
    PRIVATE
}
