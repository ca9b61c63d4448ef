package com.cyvovel.ui.fragment;

import unnamed.EmojiParser;
import unnamed.FieldInjector;

public final class SmartSearchFragmentInjector implements FieldInjector<SmartSearchFragment> {
  /**
   * Sets the field directly, so emojiParser must be reachable from this package.
   */
  public static void injectEmojiParser(SmartSearchFragment instance, EmojiParser emojiParser) {
    instance.emojiParser = emojiParser;
  }
}
