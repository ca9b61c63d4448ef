/*
 * Sets the given EmojiParser into PostSharingActivity's emojiParser field; nothing is created or
 * checked here.
 */
package com.cyvovel.component.postSharing;

import unnamed.EmojiParser;
import dagger.MembersInjector;

public final class PostSharingActivityMembersInjector {
  public static void injectMembers(PostSharingActivity instance, EmojiParser emojiParser) {
    instance.emojiParser = emojiParser;
  }
}
