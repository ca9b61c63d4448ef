/*
 * Two int arrays indexed by CallingState ordinal turn a state into a small case number; each is
 * sized from values(), and any state not assigned keeps Java's default 0.
 */
package com.cyvovel.component.calling;

import com.cyvovel.model.entity.call.CallingState;

// Ordinal lookup tables for switch statements over CallingState.
public final class CallingStateMapping {
    /**
     * Eight states are numbered 1 to 8 in listed order, so RINGING gives 2 and IDLE gives 8.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[CallingState.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[CallingState.CONNECTING.ordinal()] = 1;
        $EnumSwitchMapping$0[CallingState.RINGING.ordinal()] = 2;
        $EnumSwitchMapping$0[CallingState.ACTIVE_CALL.ordinal()] = 3;
        $EnumSwitchMapping$0[CallingState.ACCEPT_INCOMING_CALL.ordinal()] = 4;
        $EnumSwitchMapping$0[CallingState.INCOMING_CALL.ordinal()] = 5;
        $EnumSwitchMapping$0[CallingState.RECORDING_VOICE_MESSAGE.ordinal()] = 6;
        $EnumSwitchMapping$0[CallingState.NO_ANSWER.ordinal()] = 7;
        $EnumSwitchMapping$0[CallingState.IDLE.ordinal()] = 8;
        // Only three states appear here; IDLE or NO_ANSWER read 0, a number this table never
        // assigns.
        $EnumSwitchMapping$1 = new int[CallingState.values().length];
        $EnumSwitchMapping$1[CallingState.CONNECTING.ordinal()] = 1;
        $EnumSwitchMapping$1[CallingState.RINGING.ordinal()] = 2;
        $EnumSwitchMapping$1[CallingState.ACTIVE_CALL.ordinal()] = 3;
    }
}
