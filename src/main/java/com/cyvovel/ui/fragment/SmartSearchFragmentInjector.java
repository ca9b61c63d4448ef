/*
 * Dagger members injector that sets SmartSearchFragment's emojiParser field. injectMembers asks
 * the provider for a value on each call and delegates to the static injectEmojiParser, which does
 * the plain field assignment and can also be called directly.
 */
package com.cyvovel.ui.fragment;

import unnamed.EmojiParser;
import dagger.MembersInjector;

public final class SmartSearchFragmentInjector implements MembersInjector<SmartSearchFragment> {
  private final javax.inject.Provider<EmojiParser> emojiParserProvider;

  public SmartSearchFragmentInjector(javax.inject.Provider<EmojiParser> emojiParserProvider) {
    this.emojiParserProvider = emojiParserProvider;
  }

  @Override
  public void injectMembers(SmartSearchFragment instance) {
    injectEmojiParser(instance, emojiParserProvider.get());
  }

  public static void injectEmojiParser(SmartSearchFragment instance, EmojiParser emojiParser) {
    instance.emojiParser = emojiParser;
  }
}
