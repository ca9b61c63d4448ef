/*
 * Assigns the given UserEmojiIntentData to UserEmojiActivity's intentData field by direct
 * assignment.
 */
package com.cyvovel.component.userEmojiList.ui;

import dagger.MembersInjector;

public final class UserEmojiActivityMembersInjector {
  public static void injectMembers(UserEmojiActivity instance, UserEmojiIntentData intentData) {
    instance.intentData = intentData;
  }
}
