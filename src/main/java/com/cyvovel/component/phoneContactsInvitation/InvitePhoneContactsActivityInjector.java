/*
 * Stores an invite presenter in the phone-contacts invitation activity's presenter field, as a
 * static injection helper.
 */
package com.cyvovel.component.phoneContactsInvitation;

import dagger.MembersInjector;

public final class InvitePhoneContactsActivityInjector {

  public static void injectPresenter(InvitePhoneContactsActivity activity, InvitePresenter presenter) {
    activity.presenter = presenter;
  }
}
