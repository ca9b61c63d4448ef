package com.cyvovel.component.postSharing;

// Maps ShareSource ordinals to switch branch indices
public final class ShareSourceContactSwitchMap {
    /**
     * Only EVENT, CONTACTS and PAGE map to branches. Every other source reads 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ShareSource.values().length];

    static {
        $EnumSwitchMapping$0[ShareSource.EVENT.ordinal()] = 1;
        $EnumSwitchMapping$0[ShareSource.CONTACTS.ordinal()] = 2;
        $EnumSwitchMapping$0[ShareSource.PAGE.ordinal()] = 3;
    }
}
