package com.cyvovel.ui.component.doodle;

import unnamed.EmojiDataStore;

public final class DoodleViewMembersInjector {

  /**
   * Assigns the field directly, which is why emojiDataStore is package-visible.
   */
  public static void injectEmojiDataStore(DoodleView instance, EmojiDataStore emojiDataStore) {
    instance.emojiDataStore = emojiDataStore;
  }
}
