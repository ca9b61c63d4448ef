/*
 * Hands an emoji image binder to a chat emoji widget by passing it to the widget's own setter.
 */
package mewe.emoji.ui.widget;

import unnamed.EmojiImageBinder;

@SuppressWarnings({"Convert2Lambda", "unchecked"})
public final class ChatEmojiconsWidgetInjector {

  public static void injectEmojiLoader(ChatEmojiconsWidget instance, EmojiImageBinder emojiLoader) {
    instance.setEmojiLoader(emojiLoader);
  }
}
