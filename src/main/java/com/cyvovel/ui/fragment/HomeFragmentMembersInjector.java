package com.cyvovel.ui.fragment;

import unnamed.AccountTypeProvider;
import unnamed.FcmPostNotificationCreator;

/**
 * Assigns the home fragment's notification handler and app settings fields directly. Each method
 * sets one field, and a repeated call overwrites the earlier value.
 */
public final class HomeFragmentMembersInjector {

    public static void injectPostNotificationHandler(HomeFragment homeFragment, FcmPostNotificationCreator fcmPostNotificationCreator) {
        homeFragment.postNotificationHandler = fcmPostNotificationCreator;
    }

    public static void injectAppSettings(HomeFragment homeFragment, AccountTypeProvider accountTypeProvider) {
        homeFragment.appSettings = accountTypeProvider;
    }
}
