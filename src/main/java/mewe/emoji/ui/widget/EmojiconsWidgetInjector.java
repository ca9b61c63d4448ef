/*
 * Supplies an emoji widget with its image binder and its emoji label repository. Each one goes
 * through the widget's own setter, and the two calls are independent.
 */
package mewe.emoji.ui.widget;

import unnamed.EmojiImageBinder;
import unnamed.EmojiLabels;

@SuppressWarnings({"Convert2Lambda", "unchecked"})
public final class EmojiconsWidgetInjector {

  public static void injectEmojiLoader(EmojiconsWidget instance, EmojiImageBinder emojiLoader) {
    instance.setEmojiLoader(emojiLoader);
  }

  public static void injectEmojiStringRepository(EmojiconsWidget instance,
      EmojiLabels emojiStringRepository) {
    instance.setEmojiStringRepository(emojiStringRepository);
  }
}
