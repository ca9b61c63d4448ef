package mewe.emoji.ui.category;

import unnamed.EmojiCache2;

/**
 * Passes the data store to the category switcher's setter.
 */
public final class EmojiCategorySwitcherInjector {
    public static final void injectDataStore(EmojiCategorySwitcher emojiCategorySwitcher, EmojiCache2 dataStore) {
        emojiCategorySwitcher.setEmojiDataStore(dataStore);
    }

}
