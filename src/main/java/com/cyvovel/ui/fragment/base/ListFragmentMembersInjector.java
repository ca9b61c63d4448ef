package com.cyvovel.ui.fragment.base;

import unnamed.EmojiParser;
import unnamed.tda;

/**
 * Sets the emoji parser directly on the feed fragment. A later call replaces any earlier value.
 */
public final class ListFragmentMembersInjector implements tda<BaseFeedFragment> {

    public static void injectEmojiParser(BaseFeedFragment baseFeedFragment, EmojiParser emojiParser) {
        baseFeedFragment.emojiParser = emojiParser;
    }
}
