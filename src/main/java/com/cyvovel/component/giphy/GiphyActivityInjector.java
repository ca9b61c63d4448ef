/*
 * Static setter that Dagger member injection uses to store an EmojiParser in the GiphyActivity's
 * presenter field.
 */
package com.cyvovel.component.giphy;

import unnamed.EmojiParser;
import dagger.MembersInjector;

public final class GiphyActivityInjector {

    public static void injectPresenter(GiphyActivity instance,
                                       EmojiParser presenter) {
        instance.presenter = presenter;
    }

}
