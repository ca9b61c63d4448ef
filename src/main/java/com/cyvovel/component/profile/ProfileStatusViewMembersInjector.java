/*
 * Assigns the given EmojiImageBinder to ProfileStatusView's emojiLoader field, replacing any value
 * already there.
 */
package com.cyvovel.component.profile;

import unnamed.EmojiImageBinder;
import dagger.MembersInjector;

public final class ProfileStatusViewMembersInjector {
  public static void injectMembers(ProfileStatusView instance, EmojiImageBinder emojiLoader) {
    instance.emojiLoader = emojiLoader;
  }
}
