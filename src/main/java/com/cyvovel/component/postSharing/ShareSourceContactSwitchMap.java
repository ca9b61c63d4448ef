/*
 * Array sized to cover every ShareDestinationType and filled once when the class loads: EVENT
 * reads 1, CONTACTS 2, PAGE 3, and any other type reads 0, which matches no branch.
 */
package com.cyvovel.component.postSharing;

// Maps ShareDestinationType ordinals to switch branch indices
public final class ShareSourceContactSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[ShareDestinationType.values().length];

    static {
        $EnumSwitchMapping$0[ShareDestinationType.EVENT.ordinal()] = 1;
        $EnumSwitchMapping$0[ShareDestinationType.CONTACTS.ordinal()] = 2;
        $EnumSwitchMapping$0[ShareDestinationType.PAGE.ordinal()] = 3;
    }
}
