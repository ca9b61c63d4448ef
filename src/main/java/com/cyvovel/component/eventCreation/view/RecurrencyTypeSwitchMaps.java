/*
 * Precomputed tables that turn a RecurrencyType into a case number, so a switch can branch on the
 * table value rather than on the enum.
 */
package com.cyvovel.component.eventCreation.view;

import com.cyvovel.model.entity.events.RecurrencyType;

// Ordinal lookup tables for switching over RecurrencyType.
public final class RecurrencyTypeSwitchMaps {
    /**
     * Indexed by ordinal; DAILY through YEARLY map to cases 1 to 5, and any type not listed stays
     * 0 and falls to the default branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[RecurrencyType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[RecurrencyType.DAILY.ordinal()] = 1;
        $EnumSwitchMapping$0[RecurrencyType.WEEKLY.ordinal()] = 2;
        $EnumSwitchMapping$0[RecurrencyType.MONTHLYONDAYOFMONTH.ordinal()] = 3;
        $EnumSwitchMapping$0[RecurrencyType.MONTHLYONDAYOFWEEK.ordinal()] = 4;
        $EnumSwitchMapping$0[RecurrencyType.YEARLY.ordinal()] = 5;
        // Covers only MONTHLYONDAYOFWEEK, as case 1, for a switch with a single special case; all
        // other types read 0.
        $EnumSwitchMapping$1 = new int[RecurrencyType.values().length];
        $EnumSwitchMapping$1[RecurrencyType.MONTHLYONDAYOFWEEK.ordinal()] = 1;
    }
}
