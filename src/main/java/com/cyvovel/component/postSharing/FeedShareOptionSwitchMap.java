package com.cyvovel.component.postSharing;

import com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView;

// Maps share option and share source ordinals to switch branch indices
public final class FeedShareOptionSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[FeedShareOptionsView.Option.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[FeedShareOptionsView.Option.GIPHY.ordinal()] = 1;
        $EnumSwitchMapping$0[FeedShareOptionsView.Option.VOICE.ordinal()] = 2;
        // Sized by ShareDestinationType, not Option. Only EVENT maps to branch 1, and every other source
        // reads 0.
        $EnumSwitchMapping$1 = new int[ShareDestinationType.values().length];
        $EnumSwitchMapping$1[ShareDestinationType.EVENT.ordinal()] = 1;
    }
}
