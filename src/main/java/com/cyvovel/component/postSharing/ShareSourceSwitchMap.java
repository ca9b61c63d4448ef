package com.cyvovel.component.postSharing;

// Maps ShareDestinationType ordinals to switch branch indices
public final class ShareSourceSwitchMap {
    /**
     * Indexed by ShareDestinationType ordinal; sources not listed stay 0 and match no branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ShareDestinationType.values().length];

    static {
        $EnumSwitchMapping$0[ShareDestinationType.TIMELINE.ordinal()] = 1;
        $EnumSwitchMapping$0[ShareDestinationType.GROUP.ordinal()] = 2;
        $EnumSwitchMapping$0[ShareDestinationType.CONTACTS.ordinal()] = 3;
        $EnumSwitchMapping$0[ShareDestinationType.EVENT.ordinal()] = 4;
        $EnumSwitchMapping$0[ShareDestinationType.PAGE.ordinal()] = 5;
    }
}
