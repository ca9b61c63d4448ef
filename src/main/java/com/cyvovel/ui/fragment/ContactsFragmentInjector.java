package com.cyvovel.ui.fragment;

import dagger.MembersInjector;
import unnamed.NoOpTracker;

public final class ContactsFragmentInjector implements MembersInjector<ContactsFragment> {
  /**
   * Writes the selector field directly, so that field must stay non-private.
   */
  public static void injectSelector(ContactsFragment instance, NoOpTracker selector) {
    instance.selector = selector;
  }
}
