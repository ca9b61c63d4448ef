/*
 * Builds two lookup arrays, each indexed by a ViewPost.ViewType ordinal, that turn a view type
 * into a small positive int so that a switch can branch on a dense number instead of on the enum
 * itself. Both arrays are filled once, in the static initializer that runs when the class is first
 * initialised, and no code here writes to them afterwards. The first table hands out the numbers 1
 * to 111 and the second the numbers 1 to 107, each number used exactly once per table. Any view
 * type that gets no line keeps the int default of 0. The two tables list the same view types in
 * different orders, so one view type gets different numbers from each table, and a caller must
 * read the table that matches its own switch.
 */
package com.cyvovel.ui.adapter;

import com.cyvovel.model.viewModel.ViewPost;

/**
 * Lookup tables that turn a {@link ViewPost.ViewType} ordinal into the case
 * index used by the adapter's switch statements.
 */
public final class ViewTypeSwitchMaps {
    /**
     * Sized by the current count of ViewType constants, so every ordinal has a slot, including
     * constants no line below assigns. This field is initialised at its declaration, which runs
     * before the static block, so the writes at the top of that block find the array already
     * allocated.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ViewPost.ViewType.values().length];
    /**
     * Declared blank final with no initializer, so the language requires the static block to
     * assign it exactly once. That assignment happens only after the first table has been filled
     * completely.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Numbering starts at 1 and runs without gaps in listing order. SHARED_HEADER reads 1
        // whatever its ordinal is, and the shared group from SHARED_HEADER through
        // SHARED_FOOTER_LINK takes 1 to 23 before any plain view type is numbered.
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_HEADER.ordinal()] = 1;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_TEXT.ordinal()] = 2;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_AUDIO.ordinal()] = 3;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_ALBUM.ordinal()] = 4;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_ALBUM_PREVIEW.ordinal()] = 5;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_PHOTO.ordinal()] = 6;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_VIDEO.ordinal()] = 7;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_GIF.ordinal()] = 8;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_GIPHY.ordinal()] = 9;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_DOUBLE_PHOTO.ordinal()] = 10;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_MULTI_PHOTO.ordinal()] = 11;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_LINK.ordinal()] = 12;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_DOC.ordinal()] = 13;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_STICKER.ordinal()] = 14;
        // SHARED_DISABLED_POST gets 15 here, but it has no line in the second table. The same
        // holds for SHARED_FOOTER at 20, SHARED_FOOTER_MEDIA at 22 and CHAT_NEW_MESSAGES_LINE at
        // 69, so all four read 0 from the second table.
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_DISABLED_POST.ordinal()] = 15;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_POLL_QUESTION.ordinal()] = 16;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_POLL_FOOTER.ordinal()] = 17;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_POLL_OPTION_VOTING.ordinal()] = 18;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_POLL_OPTION_RESULT.ordinal()] = 19;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_FOOTER.ordinal()] = 20;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_EVENT.ordinal()] = 21;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_FOOTER_MEDIA.ordinal()] = 22;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHARED_FOOTER_LINK.ordinal()] = 23;
        // Plain, non-shared view types start here at 24 with EVENT. For example, HEADER reads 25
        // from this table but 2 from the second, because the second table places each shared type
        // next to its plain counterpart instead of grouping all shared types first.
        $EnumSwitchMapping$0[ViewPost.ViewType.EVENT.ordinal()] = 24;
        $EnumSwitchMapping$0[ViewPost.ViewType.HEADER.ordinal()] = 25;
        $EnumSwitchMapping$0[ViewPost.ViewType.TEXT.ordinal()] = 26;
        $EnumSwitchMapping$0[ViewPost.ViewType.AUDIO.ordinal()] = 27;
        $EnumSwitchMapping$0[ViewPost.ViewType.ALBUM.ordinal()] = 28;
        $EnumSwitchMapping$0[ViewPost.ViewType.ALBUM_PREVIEW.ordinal()] = 29;
        $EnumSwitchMapping$0[ViewPost.ViewType.PHOTO.ordinal()] = 30;
        $EnumSwitchMapping$0[ViewPost.ViewType.VIDEO.ordinal()] = 31;
        $EnumSwitchMapping$0[ViewPost.ViewType.GIF.ordinal()] = 32;
        $EnumSwitchMapping$0[ViewPost.ViewType.GIPHY.ordinal()] = 33;
        $EnumSwitchMapping$0[ViewPost.ViewType.DOUBLE_PHOTO.ordinal()] = 34;
        $EnumSwitchMapping$0[ViewPost.ViewType.MULTI_PHOTO.ordinal()] = 35;
        $EnumSwitchMapping$0[ViewPost.ViewType.LINK.ordinal()] = 36;
        $EnumSwitchMapping$0[ViewPost.ViewType.DOC.ordinal()] = 37;
        $EnumSwitchMapping$0[ViewPost.ViewType.STICKER.ordinal()] = 38;
        $EnumSwitchMapping$0[ViewPost.ViewType.POST_ACTIONS_MIDDLE.ordinal()] = 39;
        $EnumSwitchMapping$0[ViewPost.ViewType.POST_ACTIONS_BOTTOM.ordinal()] = 40;
        $EnumSwitchMapping$0[ViewPost.ViewType.SHOW_MORE_COMMENTS.ordinal()] = 41;
        $EnumSwitchMapping$0[ViewPost.ViewType.LOAD_MORE_REPLIES.ordinal()] = 42;
        $EnumSwitchMapping$0[ViewPost.ViewType.LOAD_MORE_COMMENTS.ordinal()] = 43;
        // ANSWER_HEADER_NORMAL comes before ANSWER_HEADER_HEADER here, 44 then 45. The second
        // table reverses this pair to 31 and 30, so the order of a pair cannot be carried from one
        // table to the other.
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_HEADER_NORMAL.ordinal()] = 44;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_HEADER_HEADER.ordinal()] = 45;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_TEXT_HEADER.ordinal()] = 46;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_TEXT_NORMAL.ordinal()] = 47;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_DOC_HEADER.ordinal()] = 48;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_DOC_NORMAL.ordinal()] = 49;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_EMOJI_STICKER_HEADER.ordinal()] = 50;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_STICKER_HEADER.ordinal()] = 51;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_EMOJI_STICKER_NORMAL.ordinal()] = 52;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_STICKER_NORMAL.ordinal()] = 53;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_PHOTO_HEADER.ordinal()] = 54;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_PHOTO_NORMAL.ordinal()] = 55;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_GIPHY_HEADER.ordinal()] = 56;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_GIF_HEADER.ordinal()] = 57;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_GIPHY_NORMAL.ordinal()] = 58;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_GIF_NORMAL.ordinal()] = 59;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_LINK_HEADER.ordinal()] = 60;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_LINK_NORMAL.ordinal()] = 61;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_AUDIO_HEADER.ordinal()] = 62;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_AUDIO_NORMAL.ordinal()] = 63;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_ACTIONS_MIDDLE_HEADER.ordinal()] = 64;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_ACTIONS_MIDDLE_NORMAL.ordinal()] = 65;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_ACTIONS_BOTTOM_HEADER.ordinal()] = 66;
        $EnumSwitchMapping$0[ViewPost.ViewType.ANSWER_ACTIONS_BOTTOM_NORMAL.ordinal()] = 67;
        $EnumSwitchMapping$0[ViewPost.ViewType.ADMIN_ACTIONS.ordinal()] = 68;
        // CHAT_NEW_MESSAGES_LINE is numbered 69 only in this table. It has no line in the second
        // table and reads 0 there.
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_NEW_MESSAGES_LINE.ordinal()] = 69;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_TEXT.ordinal()] = 70;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_TEXT_OTHER.ordinal()] = 71;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_LOCATION.ordinal()] = 72;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_LOCATION_OTHER.ordinal()] = 73;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_PHOTO.ordinal()] = 74;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_PHOTO_OTHER.ordinal()] = 75;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_GIF.ordinal()] = 76;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_GIF_OTHER.ordinal()] = 77;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_AUDIO.ordinal()] = 78;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_AUDIO_OTHER.ordinal()] = 79;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_DELETED.ordinal()] = 80;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_DELETED_OTHER.ordinal()] = 81;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_DISAPPEARING.ordinal()] = 82;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_DISAPPEARING_OTHER.ordinal()] = 83;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_DISAPPEARING_MEWE.ordinal()] = 84;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_DISAPPEARING_MEWE_SENT.ordinal()] = 85;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_DISAPPEARING_OTHER_MEWE.ordinal()] = 86;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_DOC.ordinal()] = 87;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_DOC_OTHER.ordinal()] = 88;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_VIDEO.ordinal()] = 89;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_VIDEO_OTHER.ordinal()] = 90;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_GIPHY.ordinal()] = 91;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_GIPHY_OTHER.ordinal()] = 92;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_EMOJI_STICKER.ordinal()] = 93;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_STICKER.ordinal()] = 94;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_EMOJI_STICKER_OTHER.ordinal()] = 95;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_STICKER_OTHER.ordinal()] = 96;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_TIMESTAMP.ordinal()] = 97;
        $EnumSwitchMapping$0[ViewPost.ViewType.SEARCH_MEMBER.ordinal()] = 98;
        $EnumSwitchMapping$0[ViewPost.ViewType.SEARCH_GROUP.ordinal()] = 99;
        $EnumSwitchMapping$0[ViewPost.ViewType.SEARCH_PAGE.ordinal()] = 100;
        $EnumSwitchMapping$0[ViewPost.ViewType.SEARCH_CHAT_MESSAGE.ordinal()] = 101;
        $EnumSwitchMapping$0[ViewPost.ViewType.SEARCH_CHAT_THREAD.ordinal()] = 102;
        $EnumSwitchMapping$0[ViewPost.ViewType.SEARCH_LABEL.ordinal()] = 103;
        $EnumSwitchMapping$0[ViewPost.ViewType.HEADER_SEARCH_POST.ordinal()] = 104;
        // The three call entries run PAST_OTHER 105, MISSED_OTHER 106, then CHAT_CALL_PAST 107. In
        // the second table CHAT_CALL_PAST comes first, at 92, followed by 93 and 94.
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_CALL_PAST_OTHER.ordinal()] = 105;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_CALL_MISSED_OTHER.ordinal()] = 106;
        $EnumSwitchMapping$0[ViewPost.ViewType.CHAT_CALL_PAST.ordinal()] = 107;
        $EnumSwitchMapping$0[ViewPost.ViewType.POLL_QUESTION.ordinal()] = 108;
        $EnumSwitchMapping$0[ViewPost.ViewType.POLL_FOOTER.ordinal()] = 109;
        $EnumSwitchMapping$0[ViewPost.ViewType.POLL_OPTION_VOTING.ordinal()] = 110;
        // POLL_OPTION_RESULT closes this table at 111. The table makes exactly 111 assignments,
        // one for each number from 1 to 111, so no two view types share a case number here.
        $EnumSwitchMapping$0[ViewPost.ViewType.POLL_OPTION_RESULT.ordinal()] = 111;
        // The second table gets its own array of the same length, allocated only after the first
        // table is complete. Writes to it therefore never change the first table's entries.
        $EnumSwitchMapping$1 = new int[ViewPost.ViewType.values().length];
        // In this table each shared view type sits next to its plain counterpart: SHARED_HEADER 1,
        // HEADER 2, SHARED_TEXT 3, TEXT 4. The order within a pair is not uniform, so a number
        // cannot be derived from a rule such as shared always taking the odd number.
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_HEADER.ordinal()] = 1;
        $EnumSwitchMapping$1[ViewPost.ViewType.HEADER.ordinal()] = 2;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_TEXT.ordinal()] = 3;
        $EnumSwitchMapping$1[ViewPost.ViewType.TEXT.ordinal()] = 4;
        // AUDIO comes before SHARED_AUDIO here, 5 then 6, the reverse of the header and text pairs
        // just above it.
        $EnumSwitchMapping$1[ViewPost.ViewType.AUDIO.ordinal()] = 5;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_AUDIO.ordinal()] = 6;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_PHOTO.ordinal()] = 7;
        $EnumSwitchMapping$1[ViewPost.ViewType.PHOTO.ordinal()] = 8;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_GIF.ordinal()] = 9;
        $EnumSwitchMapping$1[ViewPost.ViewType.GIF.ordinal()] = 10;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_VIDEO.ordinal()] = 11;
        $EnumSwitchMapping$1[ViewPost.ViewType.VIDEO.ordinal()] = 12;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_GIPHY.ordinal()] = 13;
        $EnumSwitchMapping$1[ViewPost.ViewType.GIPHY.ordinal()] = 14;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_DOUBLE_PHOTO.ordinal()] = 15;
        $EnumSwitchMapping$1[ViewPost.ViewType.DOUBLE_PHOTO.ordinal()] = 16;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_MULTI_PHOTO.ordinal()] = 17;
        $EnumSwitchMapping$1[ViewPost.ViewType.MULTI_PHOTO.ordinal()] = 18;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_LINK.ordinal()] = 19;
        $EnumSwitchMapping$1[ViewPost.ViewType.LINK.ordinal()] = 20;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_DOC.ordinal()] = 21;
        $EnumSwitchMapping$1[ViewPost.ViewType.DOC.ordinal()] = 22;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_EVENT.ordinal()] = 23;
        $EnumSwitchMapping$1[ViewPost.ViewType.EVENT.ordinal()] = 24;
        // POST_ACTIONS_MIDDLE is 25 here and 39 in the first table. This section swaps
        // LOAD_MORE_COMMENTS and LOAD_MORE_REPLIES to 28 and 29, whereas the first table has
        // REPLIES 42 before COMMENTS 43.
        $EnumSwitchMapping$1[ViewPost.ViewType.POST_ACTIONS_MIDDLE.ordinal()] = 25;
        $EnumSwitchMapping$1[ViewPost.ViewType.POST_ACTIONS_BOTTOM.ordinal()] = 26;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHOW_MORE_COMMENTS.ordinal()] = 27;
        $EnumSwitchMapping$1[ViewPost.ViewType.LOAD_MORE_COMMENTS.ordinal()] = 28;
        $EnumSwitchMapping$1[ViewPost.ViewType.LOAD_MORE_REPLIES.ordinal()] = 29;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_HEADER_HEADER.ordinal()] = 30;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_HEADER_NORMAL.ordinal()] = 31;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_TEXT_HEADER.ordinal()] = 32;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_TEXT_NORMAL.ordinal()] = 33;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_DOC_HEADER.ordinal()] = 34;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_DOC_NORMAL.ordinal()] = 35;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_EMOJI_STICKER_HEADER.ordinal()] = 36;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_EMOJI_STICKER_NORMAL.ordinal()] = 37;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_PHOTO_HEADER.ordinal()] = 38;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_PHOTO_NORMAL.ordinal()] = 39;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_GIF_HEADER.ordinal()] = 40;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_GIF_NORMAL.ordinal()] = 41;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_GIPHY_HEADER.ordinal()] = 42;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_GIPHY_NORMAL.ordinal()] = 43;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_LINK_HEADER.ordinal()] = 44;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_LINK_NORMAL.ordinal()] = 45;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_AUDIO_HEADER.ordinal()] = 46;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_AUDIO_NORMAL.ordinal()] = 47;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_ACTIONS_MIDDLE_HEADER.ordinal()] = 48;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_ACTIONS_MIDDLE_NORMAL.ordinal()] = 49;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_ACTIONS_BOTTOM_HEADER.ordinal()] = 50;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_ACTIONS_BOTTOM_NORMAL.ordinal()] = 51;
        // The album entries appear here rather than beside the other media pairs, with the plain
        // type first: ALBUM 52, SHARED_ALBUM 53, ALBUM_PREVIEW 54, SHARED_ALBUM_PREVIEW 55. In the
        // first table the same four read 28, 4, 29 and 5.
        $EnumSwitchMapping$1[ViewPost.ViewType.ALBUM.ordinal()] = 52;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_ALBUM.ordinal()] = 53;
        $EnumSwitchMapping$1[ViewPost.ViewType.ALBUM_PREVIEW.ordinal()] = 54;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_ALBUM_PREVIEW.ordinal()] = 55;
        // ADMIN_ACTIONS is 56 here and 68 in the first table, where it follows the answer action
        // entries rather than the album entries.
        $EnumSwitchMapping$1[ViewPost.ViewType.ADMIN_ACTIONS.ordinal()] = 56;
        // Chat entries alternate between a type and its _OTHER variant, for example CHAT_TEXT 57
        // and CHAT_TEXT_OTHER 58. CHAT_DELETED and CHAT_DISAPPEARING come later here than in the
        // first table, which places them before CHAT_DOC.
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_TEXT.ordinal()] = 57;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_TEXT_OTHER.ordinal()] = 58;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_LOCATION.ordinal()] = 59;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_LOCATION_OTHER.ordinal()] = 60;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_PHOTO.ordinal()] = 61;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_PHOTO_OTHER.ordinal()] = 62;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_GIF.ordinal()] = 63;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_GIF_OTHER.ordinal()] = 64;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_AUDIO.ordinal()] = 65;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_AUDIO_OTHER.ordinal()] = 66;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_DOC.ordinal()] = 67;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_DOC_OTHER.ordinal()] = 68;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_VIDEO.ordinal()] = 69;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_VIDEO_OTHER.ordinal()] = 70;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_GIPHY.ordinal()] = 71;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_GIPHY_OTHER.ordinal()] = 72;
        // The emoji sticker and sticker chat pairs are grouped by kind here: CHAT_EMOJI_STICKER 73
        // and its _OTHER 74, then CHAT_STICKER 75 and its _OTHER 76. The first table orders the
        // same four as 93, 95, 94 and 96.
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_EMOJI_STICKER.ordinal()] = 73;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_EMOJI_STICKER_OTHER.ordinal()] = 74;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_STICKER.ordinal()] = 75;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_STICKER_OTHER.ordinal()] = 76;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_DELETED.ordinal()] = 77;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_DELETED_OTHER.ordinal()] = 78;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_DISAPPEARING.ordinal()] = 79;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_DISAPPEARING_OTHER.ordinal()] = 80;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_DISAPPEARING_MEWE.ordinal()] = 81;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_DISAPPEARING_MEWE_SENT.ordinal()] = 82;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_DISAPPEARING_OTHER_MEWE.ordinal()] = 83;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_TIMESTAMP.ordinal()] = 84;
        $EnumSwitchMapping$1[ViewPost.ViewType.SEARCH_MEMBER.ordinal()] = 85;
        $EnumSwitchMapping$1[ViewPost.ViewType.SEARCH_GROUP.ordinal()] = 86;
        $EnumSwitchMapping$1[ViewPost.ViewType.SEARCH_PAGE.ordinal()] = 87;
        $EnumSwitchMapping$1[ViewPost.ViewType.SEARCH_CHAT_MESSAGE.ordinal()] = 88;
        $EnumSwitchMapping$1[ViewPost.ViewType.SEARCH_CHAT_THREAD.ordinal()] = 89;
        $EnumSwitchMapping$1[ViewPost.ViewType.SEARCH_LABEL.ordinal()] = 90;
        $EnumSwitchMapping$1[ViewPost.ViewType.HEADER_SEARCH_POST.ordinal()] = 91;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_CALL_PAST.ordinal()] = 92;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_CALL_PAST_OTHER.ordinal()] = 93;
        $EnumSwitchMapping$1[ViewPost.ViewType.CHAT_CALL_MISSED_OTHER.ordinal()] = 94;
        // The poll entries put the plain type before its shared counterpart, so POLL_QUESTION is
        // 95 and SHARED_POLL_QUESTION is 96. The first table numbers them 108 and 16.
        $EnumSwitchMapping$1[ViewPost.ViewType.POLL_QUESTION.ordinal()] = 95;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_POLL_QUESTION.ordinal()] = 96;
        $EnumSwitchMapping$1[ViewPost.ViewType.POLL_OPTION_VOTING.ordinal()] = 97;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_POLL_OPTION_VOTING.ordinal()] = 98;
        $EnumSwitchMapping$1[ViewPost.ViewType.POLL_FOOTER.ordinal()] = 99;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_POLL_FOOTER.ordinal()] = 100;
        $EnumSwitchMapping$1[ViewPost.ViewType.POLL_OPTION_RESULT.ordinal()] = 101;
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_POLL_OPTION_RESULT.ordinal()] = 102;
        // SHARED_FOOTER_LINK has a line in this table, but SHARED_FOOTER and SHARED_FOOTER_MEDIA
        // do not, so those two read 0 here while all three have non-zero numbers in the first
        // table.
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_FOOTER_LINK.ordinal()] = 103;
        // The sticker entries sit at the end of this table rather than beside the other media or
        // answer types: SHARED_STICKER 104, STICKER 105, and the two answer sticker types 106 and
        // 107.
        $EnumSwitchMapping$1[ViewPost.ViewType.SHARED_STICKER.ordinal()] = 104;
        $EnumSwitchMapping$1[ViewPost.ViewType.STICKER.ordinal()] = 105;
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_STICKER_HEADER.ordinal()] = 106;
        // Closes the second table at 107. It covers every view type the first table lists except
        // SHARED_DISABLED_POST, SHARED_FOOTER, SHARED_FOOTER_MEDIA and CHAT_NEW_MESSAGES_LINE,
        // which is why it stops four short of 111.
        $EnumSwitchMapping$1[ViewPost.ViewType.ANSWER_STICKER_NORMAL.ordinal()] = 107;
    }
}
