/*
 * Stores a page invitation notification factory in the activity's
 * pageInvitationNotificationHandler field, as a static injection helper.
 */
package com.cyvovel.component.pages.activities;

import dagger.MembersInjector;

import unnamed.PageInvitationNotificationFactory;

public final class PageActivityInjector {

  public static void injectPresenter(PageActivity activity, PageInvitationNotificationFactory invitationFactory) {
    activity.pageInvitationNotificationHandler = invitationFactory;
  }
}
