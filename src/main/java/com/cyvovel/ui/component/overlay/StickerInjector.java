/*
 * Sets a sticker's package-private emoji cache from outside, so emoji lookups in loadEmoji and
 * renderEmoji have data.
 */
package com.cyvovel.ui.component.overlay;

import unnamed.EmojiDataStore;

public final class StickerInjector {

  public static void injectEmojiCache(EmojiStickerView emojiStickerView, EmojiDataStore emojiCache) {
    emojiStickerView.emojiCache = emojiCache;
  }
}
