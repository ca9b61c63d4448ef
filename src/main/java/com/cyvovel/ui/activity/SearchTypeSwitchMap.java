/*
 * Maps SearchType ordinals to case numbers: USERS 1, GROUPS 2, POSTS 3, CHATS 4. Every other
 * constant's entry remains 0.
 */
package com.cyvovel.ui.activity;

import com.cyvovel.model.type.SearchType;

public final class SearchTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[SearchType.values().length];

    static {
        $EnumSwitchMapping$0[SearchType.USERS.ordinal()] = 1;
        $EnumSwitchMapping$0[SearchType.GROUPS.ordinal()] = 2;
        $EnumSwitchMapping$0[SearchType.POSTS.ordinal()] = 3;
        $EnumSwitchMapping$0[SearchType.CHATS.ordinal()] = 4;
    }
}
