/*
 * Gives an emoji text view its parser by writing the field directly.
 */
package mewe.emoji.ui.widget;

import unnamed.EmojiParser;

@SuppressWarnings({"Convert2Lambda", "unchecked"})
public final class EmojiTextViewInjector {

  public static void injectEmojiSource(EmojiTextView instance, EmojiParser emojiSource) {
    instance.emojiParser = emojiSource;
  }
}
