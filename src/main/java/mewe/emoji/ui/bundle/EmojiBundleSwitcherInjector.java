package mewe.emoji.ui.bundle;

import unnamed.ActivityHelper;
import unnamed.EmojiCache2;

/**
 * Static helpers that set the switcher's view model, store resolver and data store through its
 * setters.
 */
public final class EmojiBundleSwitcherInjector {
    public static final void injectViewModel(EmojiBundleSwitcher emojiBundleSwitcher, BundleSwitcherViewModel viewModel) {
        emojiBundleSwitcher.setViewModel(viewModel);
    }

    public static final void injectStoreResolver(EmojiBundleSwitcher emojiBundleSwitcher, ActivityHelper storeResolver) {
        emojiBundleSwitcher.setEmojiStoreResolver(storeResolver);
    }

    public static final void injectDataStore(EmojiBundleSwitcher emojiBundleSwitcher, EmojiCache2 dataStore) {
        emojiBundleSwitcher.setEmojiDataStore(dataStore);
    }
}
