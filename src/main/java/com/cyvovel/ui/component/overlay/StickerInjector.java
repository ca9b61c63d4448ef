package com.cyvovel.ui.component.overlay;

import unnamed.EmojiDataStore;

public final class StickerInjector {

  /**
   * Sets the emoji cache used to render and look up emojis.
   */
  public static void injectSticker(EmojiStickerView emojiStickerView, EmojiDataStore emojiCache) {
    emojiStickerView.sticker = emojiCache;
  }
}
