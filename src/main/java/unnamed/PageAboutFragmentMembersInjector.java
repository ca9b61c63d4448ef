package unnamed;

import dagger.MembersInjector;

public final class PageAboutFragmentMembersInjector implements MembersInjector<PageAboutFragment> {

    public static void injectField(PageAboutFragment instance,
                                          EmojiParser emojiParser) {
        instance.emojiParser = emojiParser;
    }
}
