/*
 * Supplies a post emoji picker button with a picker size resolver and an emoji key provider. Each
 * one is passed to the button's own setter, and the two calls are independent of each other.
 */
package mewe.emoji.ui.widget;

import mewe.emoji.picker.EmojiKeyProvider;
import mewe.emoji.picker.EmojiPickerSizeResolver;


@SuppressWarnings({"Convert2Lambda", "unchecked"})
public final class PostEmojiPickerButtonInjector {

  public static void injectEmojiPickerSizeResolver(PostEmojiPickerButton instance,
      EmojiPickerSizeResolver emojiPickerSizeResolver) {
    instance.setEmojiPickerSizeResolver(emojiPickerSizeResolver);
  }

  public static void injectEmojiNavigator(PostEmojiPickerButton instance,
      EmojiKeyProvider emojiNavigator) {
    instance.setEmojiNavigator(emojiNavigator);
  }
}
