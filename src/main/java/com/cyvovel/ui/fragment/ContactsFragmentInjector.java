/*
 * Dagger members injector for ContactsFragment: on each call, injectMembers takes a NoOpTracker
 * from the provider and stores it in the fragment's selector field through injectSelector.
 */
package com.cyvovel.ui.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import unnamed.NoOpTracker;

public final class ContactsFragmentInjector implements MembersInjector<ContactsFragment> {
  private final Provider<NoOpTracker> selectorProvider;

  public ContactsFragmentInjector(Provider<NoOpTracker> selectorProvider) {
    this.selectorProvider = selectorProvider;
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    injectSelector(instance, selectorProvider.get());
  }

  public static void injectSelector(ContactsFragment instance, NoOpTracker selector) {
    instance.selector = selector;
  }
}
