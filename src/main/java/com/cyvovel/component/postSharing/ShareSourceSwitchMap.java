package com.cyvovel.component.postSharing;

// Maps ShareSource ordinals to switch branch indices
public final class ShareSourceSwitchMap {
    /**
     * Indexed by ShareSource ordinal; sources not listed stay 0 and match no branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ShareSource.values().length];

    static {
        $EnumSwitchMapping$0[ShareSource.TIMELINE.ordinal()] = 1;
        $EnumSwitchMapping$0[ShareSource.GROUP.ordinal()] = 2;
        $EnumSwitchMapping$0[ShareSource.CONTACTS.ordinal()] = 3;
        $EnumSwitchMapping$0[ShareSource.EVENT.ordinal()] = 4;
        $EnumSwitchMapping$0[ShareSource.PAGE.ordinal()] = 5;
    }
}
