/*
 * Static setters that store the emoji parser and the promo items source on a GroupOptionsFragment,
 * each by direct assignment to a field.
 */
package com.cyvovel.ui.component.options;

import unnamed.EmojiParser;
import unnamed.EmptyProductSingle;
import dagger.MembersInjector;

public final class OptionsMembersInjector {

  public static void injectEmojiParser(GroupOptionsFragment instance, EmojiParser emojiParser) {
    instance.emojiParser = emojiParser;
  }

  public static void injectSecondField(GroupOptionsFragment instance, EmptyProductSingle secondField) {
    instance.promoItemsObservable = secondField;
  }
}
