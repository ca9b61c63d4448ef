package mewe.emoji.ui.widget;

import unnamed.EmojiParser;
import unnamed.tda;

@SuppressWarnings({"Convert2Lambda", "unchecked"})
public final class EmojiTextViewInjector implements tda<EmojiTextView> {

  public static void injectEmojiSource(EmojiTextView instance, EmojiParser emojiSource) {
    // The parser is written straight into the field; no setter runs.
    instance.emojiParser = emojiSource;
  }
}
