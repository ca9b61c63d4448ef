/*
 * Static helpers that pass five collaborators to an EmojisViewPager, each by one direct setter
 * call without null checks. Nothing here enforces an order, so callers choose which helpers to run
 * and when.
 */
package mewe.emoji.ui;

import unnamed.EmojiCache2;
import unnamed.EmojiLabels;
import unnamed.EmojiParser;
import unnamed.EmojiRepository;
import unnamed.RecentEmojiList;

public final class EmojisViewPagerInjector {
    public static final void injectDataStore(EmojisViewPager emojisViewPager, EmojiCache2 dataStore) {
        emojisViewPager.setEmojiDataStore(dataStore);
    }

    public static final void injectRecentsManager(EmojisViewPager emojisViewPager, RecentEmojiList recentsManager) {
        emojisViewPager.setEmojiRecentsManager(recentsManager);
    }

    /**
     * Only this injector supplies an EmojiRepository; the picker and search-view injectors have no
     * such method.
     */
    public static final void injectRepository(EmojisViewPager emojisViewPager, EmojiRepository repository) {
        emojisViewPager.setEmojiRepository(repository);
    }

    public static final void injectParser(EmojisViewPager emojisViewPager, EmojiParser parser) {
        emojisViewPager.setEmojiParser(parser);
    }

    public static final void injectStringsRepository(EmojisViewPager emojisViewPager, EmojiLabels stringsRepository) {
        emojisViewPager.setEmojiStringsRepository(stringsRepository);
    }

}
