package com.cyvovel.util.helpers.text;

import com.cyvovel.ui.component.tagsMentions.view.MentionTargetType;

/**
 * Each array maps a MentionTargetType ordinal to a case number starting at 1. Constants left
 * unassigned read 0.
 */
public final class ViewTypeSwitchMap {
    /**
     * Sized from values() so every constant has a slot and no ordinal can index past the end.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[MentionTargetType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // Tables 0 and 1 never assign NONE, so NONE reads 0 in them.
        $EnumSwitchMapping$0[MentionTargetType.CHAT.ordinal()] = 1;
        $EnumSwitchMapping$0[MentionTargetType.TEAM.ordinal()] = 2;
        $EnumSwitchMapping$0[MentionTargetType.GROUP.ordinal()] = 3;
        $EnumSwitchMapping$0[MentionTargetType.EVENT.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[MentionTargetType.values().length];
        $EnumSwitchMapping$1[MentionTargetType.CHAT.ordinal()] = 1;
        $EnumSwitchMapping$1[MentionTargetType.TEAM.ordinal()] = 2;
        $EnumSwitchMapping$1[MentionTargetType.GROUP.ordinal()] = 3;
        $EnumSwitchMapping$1[MentionTargetType.EVENT.ordinal()] = 4;
        $EnumSwitchMapping$2 = new int[MentionTargetType.values().length];
        // Tables 2 and 3 use a different case order and also cover NONE.
        $EnumSwitchMapping$2[MentionTargetType.GROUP.ordinal()] = 1;
        $EnumSwitchMapping$2[MentionTargetType.EVENT.ordinal()] = 2;
        $EnumSwitchMapping$2[MentionTargetType.CHAT.ordinal()] = 3;
        $EnumSwitchMapping$2[MentionTargetType.TEAM.ordinal()] = 4;
        $EnumSwitchMapping$2[MentionTargetType.NONE.ordinal()] = 5;
        $EnumSwitchMapping$3 = new int[MentionTargetType.values().length];
        $EnumSwitchMapping$3[MentionTargetType.GROUP.ordinal()] = 1;
        $EnumSwitchMapping$3[MentionTargetType.EVENT.ordinal()] = 2;
        $EnumSwitchMapping$3[MentionTargetType.CHAT.ordinal()] = 3;
        $EnumSwitchMapping$3[MentionTargetType.TEAM.ordinal()] = 4;
        $EnumSwitchMapping$3[MentionTargetType.NONE.ordinal()] = 5;
    }
}
