/*
 * Static helpers that each hand one dependency to an EmojiPickerBase through the matching setter.
 * Each call simply forwards its argument, with no null check and no required order among the five.
 */
package mewe.emoji.picker;

import unnamed.ActivityHelper;
import unnamed.EmojiParser;
import unnamed.RecentEmojiList;

public final class EmojiPickerBaseInjector {
    public static final void injectParser(EmojiPickerBase emojiPickerBase, EmojiParser parser) {
        emojiPickerBase.setEmojiParser(parser);
    }

    public static final void injectRecentsManager(EmojiPickerBase emojiPickerBase, RecentEmojiList recentsManager) {
        emojiPickerBase.setEmojiRecentsManager(recentsManager);
    }
    public static final void injectViewModel(EmojiPickerBase emojiPickerBase, EmojiPickerViewModel viewModel) {
        emojiPickerBase.setViewModel(viewModel);
    }
    /**
     * The parameter type and the setter name differ here; the ActivityHelper value is forwarded as
     * is.
     */
    public static final void injectStoreResolver(EmojiPickerBase emojiPickerBase, ActivityHelper storeResolver) {
        emojiPickerBase.setEmojiStoreResolver(storeResolver);
    }

    public static final void injectSizeResolver(EmojiPickerBase emojiPickerBase, EmojiPickerSizeResolver sizeResolver) {
        emojiPickerBase.setEmojiPickerSizeResolver(sizeResolver);
    }
}
