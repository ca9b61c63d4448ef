/*
 * Dagger members injector that sets PageAboutFragment's emojiParser field, asking the provider for
 * a value on each injectMembers call.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PageAboutFragmentMembersInjector implements MembersInjector<PageAboutFragment> {
    private final Provider<EmojiParser> emojiParserProvider;

    public PageAboutFragmentMembersInjector(Provider<EmojiParser> emojiParserProvider) {
        this.emojiParserProvider = emojiParserProvider;
    }

    @Override
    public void injectMembers(PageAboutFragment instance) {
        injectEmojiParser(instance, emojiParserProvider.get());
    }

    /**
     * Static, so the field can be set without an injector instance; the field must be visible
     * within the package.
     */
    public static void injectEmojiParser(PageAboutFragment instance,
                                          EmojiParser emojiParser) {
        instance.emojiParser = emojiParser;
    }
}
