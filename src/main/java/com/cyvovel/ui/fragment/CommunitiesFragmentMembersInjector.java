package com.cyvovel.ui.fragment;

import unnamed.AccountTypeProvider;

/**
 * Sets appSettings through the fragment's setter. A later call replaces any earlier value.
 */
public final class CommunitiesFragmentMembersInjector {

    public static void injectAppSettings(CommunitiesFragment communitiesFragment, AccountTypeProvider accountTypeProvider) {
        communitiesFragment.setAppSettings(accountTypeProvider);
    }
}
