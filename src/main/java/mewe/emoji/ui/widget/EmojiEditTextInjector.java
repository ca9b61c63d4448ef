/*
 * Gives an emoji edit text its parser by writing the field directly.
 */
package mewe.emoji.ui.widget;

import unnamed.EmojiParser;

@SuppressWarnings({"Convert2Lambda", "unchecked"})
public final class EmojiEditTextInjector {

  public static void injectEmojiSource(EmojiEditText instance, EmojiParser emojiSource) {
    instance.emojiParser = emojiSource;
  }
}
