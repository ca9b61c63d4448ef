/*
 * Sets the emoji parser field of the base feed fragment directly, replacing any earlier value.
 */
package com.cyvovel.ui.fragment.base;

import unnamed.EmojiParser;

public final class ListFragmentMembersInjector {

    public static void injectEmojiParser(BaseFeedFragment baseFeedFragment, EmojiParser emojiParser) {
        baseFeedFragment.emojiParser = emojiParser;
    }
}
