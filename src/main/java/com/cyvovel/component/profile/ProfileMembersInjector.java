/*
 * Assigns the given EmojiDataStore to ProfilePresenter's emojiDataStore field, with no check for
 * null.
 */
package com.cyvovel.component.profile;

import unnamed.EmojiDataStore;
import dagger.MembersInjector;

public final class ProfileMembersInjector {
  public static void injectMembers(ProfilePresenter instance, EmojiDataStore emojiDataStore) {
    instance.emojiDataStore = emojiDataStore;
  }
}
