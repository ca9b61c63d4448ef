package com.cyvovel.ui.component.overlay;

import unnamed.EmojiCache2;
import unnamed.tda;

public final class StickerInjector implements tda<EmojiStickerView> {

  /**
   * Sets the emoji cache used to render and look up emojis.
   */
  public static void injectSticker(EmojiStickerView emojiStickerView, EmojiCache2 emojiCache) {
    emojiStickerView.sticker = emojiCache;
  }
}
