/*
 * Static forwarding helpers that give an EmojiSearchView its four collaborators, each through one
 * setter call with no checks. The calls are independent and may run in any order.
 */
package mewe.emoji.ui;

import unnamed.EmojiCache2;
import unnamed.EmojiLabels;
import unnamed.EmojiParser;
import unnamed.RecentEmojiList;

public final class EmojiSearchViewInjector
{
    /**
     * The EmojiCache2 argument reaches the view through its data-store setter.
     */
    public static final void injectDataStore(EmojiSearchView emojiSearchView, EmojiCache2 dataStore) {
        emojiSearchView.setEmojiDataStore(dataStore);
    }

    public static final void injectParser(EmojiSearchView emojiSearchView, EmojiParser parser) {
        emojiSearchView.setEmojiParser(parser);
    }

    public static final void injectRecentsManager(EmojiSearchView emojiSearchView, RecentEmojiList recentsManager) {
        emojiSearchView.setEmojiRecentsManager(recentsManager);
    }

    public static final void injectStringsRepository(EmojiSearchView emojiSearchView, EmojiLabels stringsRepository) {
        emojiSearchView.setEmojiStringsRepository(stringsRepository);
    }
}
