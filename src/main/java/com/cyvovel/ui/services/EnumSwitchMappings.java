/*
 * Holds lookup tables that turn an enum constant's ordinal into a small case number for switch
 * statements, filled once by the static initializer when the class loads. Each array is sized to
 * its enum's constant count, so any constant not listed keeps the default 0, which matches no
 * case.
 */
package com.cyvovel.ui.services;

import com.cyvovel.model.entity.PendingData;
import com.cyvovel.model.entity.editing.EditingDataType;

// Ordinal-to-case tables used by switches over PendingData.DataType and EditingDataType
public final class EnumSwitchMappings {
    /**
     * Indexed by PendingData.DataType ordinal: UPDATE gives 1, DELETE gives 2, and every other
     * type gives 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[PendingData.DataType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[PendingData.DataType.UPDATE.ordinal()] = 1;
        $EnumSwitchMapping$0[PendingData.DataType.DELETE.ordinal()] = 2;
        // The three EditingDataType tables hold identical mappings from POST as 1 to REPLY as 5,
        // each in its own array; for example, COMMENT.ordinal() looks up 4 in any of them.
        $EnumSwitchMapping$1 = new int[EditingDataType.values().length];
        $EnumSwitchMapping$1[EditingDataType.POST.ordinal()] = 1;
        $EnumSwitchMapping$1[EditingDataType.CHAT_MESSAGE.ordinal()] = 2;
        $EnumSwitchMapping$1[EditingDataType.CHAT_MESSAGES.ordinal()] = 3;
        $EnumSwitchMapping$1[EditingDataType.COMMENT.ordinal()] = 4;
        $EnumSwitchMapping$1[EditingDataType.REPLY.ordinal()] = 5;
        $EnumSwitchMapping$2 = new int[EditingDataType.values().length];
        $EnumSwitchMapping$2[EditingDataType.POST.ordinal()] = 1;
        $EnumSwitchMapping$2[EditingDataType.CHAT_MESSAGE.ordinal()] = 2;
        $EnumSwitchMapping$2[EditingDataType.CHAT_MESSAGES.ordinal()] = 3;
        $EnumSwitchMapping$2[EditingDataType.COMMENT.ordinal()] = 4;
        $EnumSwitchMapping$2[EditingDataType.REPLY.ordinal()] = 5;
        $EnumSwitchMapping$3 = new int[EditingDataType.values().length];
        $EnumSwitchMapping$3[EditingDataType.POST.ordinal()] = 1;
        $EnumSwitchMapping$3[EditingDataType.CHAT_MESSAGE.ordinal()] = 2;
        $EnumSwitchMapping$3[EditingDataType.CHAT_MESSAGES.ordinal()] = 3;
        $EnumSwitchMapping$3[EditingDataType.COMMENT.ordinal()] = 4;
        $EnumSwitchMapping$3[EditingDataType.REPLY.ordinal()] = 5;
    }
}
