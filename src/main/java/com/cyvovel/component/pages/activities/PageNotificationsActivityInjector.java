/*
 * Stores a page notification factory in the activity's pageActivityHandler field, as a static
 * injection helper.
 */
package com.cyvovel.component.pages.activities;

import dagger.MembersInjector;

import unnamed.PageNotificationFactory;

public final class PageNotificationsActivityInjector {

  public static void injectPresenter(PageNotificationsActivity activity, PageNotificationFactory notificationFactory) {
    activity.pageActivityHandler = notificationFactory;
  }
}
