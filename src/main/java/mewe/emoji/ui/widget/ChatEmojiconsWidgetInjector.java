package mewe.emoji.ui.widget;

import unnamed.EmojiImageBinder;
import unnamed.tda;

@SuppressWarnings({"Convert2Lambda", "unchecked"})
public final class ChatEmojiconsWidgetInjector implements tda<ChatEmojiconsWidget> {

  // The loader is passed through the widget's setter.
  public static void injectEmojiLoader(ChatEmojiconsWidget instance, EmojiImageBinder emojiLoader) {
    instance.setEmojiLoader(emojiLoader);
  }
}
