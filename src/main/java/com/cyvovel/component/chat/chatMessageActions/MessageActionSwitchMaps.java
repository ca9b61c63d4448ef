/*
 * Precomputed tables that turn a ChatMessageAction into a small case number, so a switch can
 * branch on the table value instead of on the enum itself.
 */
package com.cyvovel.component.chat.chatMessageActions;

// Ordinal lookup tables for switching over ChatMessageAction.
public final class MessageActionSwitchMaps {
    /**
     * Indexed by ordinal and sized by values().length, so every constant has a slot; the seven
     * listed actions map to cases 1 to 7, and any constant left out keeps the default 0, which
     * matches no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ChatMessageAction.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[ChatMessageAction.EDIT.ordinal()] = 1;
        $EnumSwitchMapping$0[ChatMessageAction.COPY.ordinal()] = 2;
        $EnumSwitchMapping$0[ChatMessageAction.FORWARD.ordinal()] = 3;
        $EnumSwitchMapping$0[ChatMessageAction.DOWNLOAD.ordinal()] = 4;
        $EnumSwitchMapping$0[ChatMessageAction.DELETE.ordinal()] = 5;
        $EnumSwitchMapping$0[ChatMessageAction.SELECT_MORE.ordinal()] = 6;
        $EnumSwitchMapping$0[ChatMessageAction.REPORT.ordinal()] = 7;
        // A second, smaller table for a switch that handles only FORWARD, DELETE and COPY, as
        // cases 1 to 3; every other action reads 0.
        $EnumSwitchMapping$1 = new int[ChatMessageAction.values().length];
        $EnumSwitchMapping$1[ChatMessageAction.FORWARD.ordinal()] = 1;
        $EnumSwitchMapping$1[ChatMessageAction.DELETE.ordinal()] = 2;
        $EnumSwitchMapping$1[ChatMessageAction.COPY.ordinal()] = 3;
    }
}
