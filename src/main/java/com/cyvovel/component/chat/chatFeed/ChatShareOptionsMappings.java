/*
 * Three int tables turn enum ordinals into small case numbers: two over
 * ChatShareOptionsView.ShareOption and one over ChatMessagesActivity.InputDisabledReason. All
 * three are filled once when the class initializes, and any constant a table does not assign keeps
 * the default 0.
 */
package com.cyvovel.component.chat.chatFeed;

import com.cyvovel.ui.component.inputView.shareOptionsView.ChatShareOptionsView;

// Ordinal lookup tables for switch statements over share options and chat disabled reasons.
public final class ChatShareOptionsMappings {
    /**
     * Twelve options are numbered 1 to 12 in listed order, so GIPHY gives 7 and CANCEL gives 12.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ChatShareOptionsView.ShareOption.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Slots come from ordinal() when the class loads, so reordering ShareOption constants
        // keeps every option on its number with no edits here; adding a constant grows the array,
        // and the new slot stays 0.
        $EnumSwitchMapping$0[ChatShareOptionsView.ShareOption.ME.ordinal()] = 1;
        $EnumSwitchMapping$0[ChatShareOptionsView.ShareOption.WE.ordinal()] = 2;
        $EnumSwitchMapping$0[ChatShareOptionsView.ShareOption.VOICE.ordinal()] = 3;
        $EnumSwitchMapping$0[ChatShareOptionsView.ShareOption.GALLERY.ordinal()] = 4;
        $EnumSwitchMapping$0[ChatShareOptionsView.ShareOption.PHOTO.ordinal()] = 5;
        $EnumSwitchMapping$0[ChatShareOptionsView.ShareOption.SEND.ordinal()] = 6;
        $EnumSwitchMapping$0[ChatShareOptionsView.ShareOption.GIPHY.ordinal()] = 7;
        $EnumSwitchMapping$0[ChatShareOptionsView.ShareOption.FILE.ordinal()] = 8;
        $EnumSwitchMapping$0[ChatShareOptionsView.ShareOption.DOODLE.ordinal()] = 9;
        $EnumSwitchMapping$0[ChatShareOptionsView.ShareOption.LOCATION.ordinal()] = 10;
        $EnumSwitchMapping$0[ChatShareOptionsView.ShareOption.CURRENT_LOCATION.ordinal()] = 11;
        $EnumSwitchMapping$0[ChatShareOptionsView.ShareOption.CANCEL.ordinal()] = 12;
        // The second table names only ME, WE and PHOTO, as 1, 2 and 3; VOICE, GALLERY and the
        // other options all read 0 here.
        $EnumSwitchMapping$1 = new int[ChatShareOptionsView.ShareOption.values().length];
        $EnumSwitchMapping$1[ChatShareOptionsView.ShareOption.ME.ordinal()] = 1;
        $EnumSwitchMapping$1[ChatShareOptionsView.ShareOption.WE.ordinal()] = 2;
        $EnumSwitchMapping$1[ChatShareOptionsView.ShareOption.PHOTO.ordinal()] = 3;
        // Separate table for ChatMessagesActivity.InputDisabledReason. It is sized from that enum, so
        // new reasons map to 0 rather than throwing.
        $EnumSwitchMapping$2 = new int[ChatMessagesActivity.InputDisabledReason.values().length];
        // Four reasons are numbered 1 to 4, so THREAD_CLOSED gives 3.
        $EnumSwitchMapping$2[ChatMessagesActivity.InputDisabledReason.RENEWAL_NEEDED.ordinal()] = 1;
        $EnumSwitchMapping$2[ChatMessagesActivity.InputDisabledReason.NO_PERMISSIONS.ordinal()] = 2;
        $EnumSwitchMapping$2[ChatMessagesActivity.InputDisabledReason.THREAD_CLOSED.ordinal()] = 3;
        $EnumSwitchMapping$2[ChatMessagesActivity.InputDisabledReason.ACCOUNT_DEACTIVATED.ordinal()] = 4;
    }
}
