package com.cyvovel.ui.fragment;

import unnamed.AccountTypeProvider;

/**
 * Sets appSettings directly on the fragment field. A later call replaces any earlier value.
 */
public final class CommunitiesFragmentMembersInjector {

    public static void injectAppSettings(CommunitiesFragment communitiesFragment, AccountTypeProvider accountTypeProvider) {
        communitiesFragment.appSettings = accountTypeProvider;
    }
}
