package com.cyvovel.ui.component.options;

import unnamed.EmojiParser;
import unnamed.EmptyProductSingle;
import dagger.MembersInjector;

/**
 * Writes straight into the fragment's fields. They must stay non-private and share this package.
 */
public final class OptionsMembersInjector {

  public static void injectFirstField(GroupOptionsFragment instance, EmojiParser firstField) {
    instance.emojiParser = firstField;
  }

  public static void injectSecondField(GroupOptionsFragment instance, EmptyProductSingle secondField) {
    instance.promoItemsObservable = secondField;
  }
}
