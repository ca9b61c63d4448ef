package com.cyvovel.component.chat.chatMessageActions;

// Ordinal lookup tables for switching over ChatMessageActionType.
public final class MessageActionSwitchMaps {
    /**
     * Indexed by ordinal and sized from values(), so any constant gets a slot. Constants not
     * listed stay 0, which a switch treats as its default branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ChatMessageActionType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[ChatMessageActionType.EDIT.ordinal()] = 1;
        $EnumSwitchMapping$0[ChatMessageActionType.COPY.ordinal()] = 2;
        $EnumSwitchMapping$0[ChatMessageActionType.FORWARD.ordinal()] = 3;
        $EnumSwitchMapping$0[ChatMessageActionType.DOWNLOAD.ordinal()] = 4;
        $EnumSwitchMapping$0[ChatMessageActionType.DELETE.ordinal()] = 5;
        $EnumSwitchMapping$0[ChatMessageActionType.SELECT_MORE.ordinal()] = 6;
        $EnumSwitchMapping$0[ChatMessageActionType.REPORT.ordinal()] = 7;
        // A second, smaller table: only FORWARD, DELETE and COPY have cases here. Every other
        // action maps to 0.
        $EnumSwitchMapping$1 = new int[ChatMessageActionType.values().length];
        $EnumSwitchMapping$1[ChatMessageActionType.FORWARD.ordinal()] = 1;
        $EnumSwitchMapping$1[ChatMessageActionType.DELETE.ordinal()] = 2;
        $EnumSwitchMapping$1[ChatMessageActionType.COPY.ordinal()] = 3;
    }
}
