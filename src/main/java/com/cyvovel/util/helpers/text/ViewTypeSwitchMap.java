/*
 * Four lookup tables turn a PostKind constant's ordinal into a case number. Each table is sized to
 * the number of PostKind constants and filled once when the class is initialized. Tables 0 and 1
 * share the order CHAT, TEAM, GROUP, EVENT and leave NONE at 0; tables 2 and 3 share the order
 * GROUP, EVENT, CHAT, TEAM, NONE.
 */
package com.cyvovel.util.helpers.text;

import com.cyvovel.ui.component.tagsMentions.view.PostKind;

/**
 * Each array maps a PostKind ordinal to a case number starting at 1. Constants left
 * unassigned read 0.
 */
public final class ViewTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[PostKind.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // Example: GROUP reads 3 through this table but 1 through table 2.
        $EnumSwitchMapping$0[PostKind.CHAT.ordinal()] = 1;
        $EnumSwitchMapping$0[PostKind.TEAM.ordinal()] = 2;
        $EnumSwitchMapping$0[PostKind.GROUP.ordinal()] = 3;
        $EnumSwitchMapping$0[PostKind.EVENT.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[PostKind.values().length];
        $EnumSwitchMapping$1[PostKind.CHAT.ordinal()] = 1;
        $EnumSwitchMapping$1[PostKind.TEAM.ordinal()] = 2;
        $EnumSwitchMapping$1[PostKind.GROUP.ordinal()] = 3;
        $EnumSwitchMapping$1[PostKind.EVENT.ordinal()] = 4;
        $EnumSwitchMapping$2 = new int[PostKind.values().length];
        $EnumSwitchMapping$2[PostKind.GROUP.ordinal()] = 1;
        $EnumSwitchMapping$2[PostKind.EVENT.ordinal()] = 2;
        $EnumSwitchMapping$2[PostKind.CHAT.ordinal()] = 3;
        $EnumSwitchMapping$2[PostKind.TEAM.ordinal()] = 4;
        // Only tables 2 and 3 give NONE a nonzero case number, 5.
        $EnumSwitchMapping$2[PostKind.NONE.ordinal()] = 5;
        $EnumSwitchMapping$3 = new int[PostKind.values().length];
        $EnumSwitchMapping$3[PostKind.GROUP.ordinal()] = 1;
        $EnumSwitchMapping$3[PostKind.EVENT.ordinal()] = 2;
        $EnumSwitchMapping$3[PostKind.CHAT.ordinal()] = 3;
        $EnumSwitchMapping$3[PostKind.TEAM.ordinal()] = 4;
        $EnumSwitchMapping$3[PostKind.NONE.ordinal()] = 5;
    }
}
