/*
 * Loads the next page of contacts when the infinite-scroll base class reports a state change,
 * after first showing the footer's loading view.
 */
package com.cyvovel.ui.fragment;

import android.view.View;

import unnamed.InfiniteScrollListener;

class ContactsPageListener extends InfiniteScrollListener {

    final ContactsFragment fragment;

    ContactsPageListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The state value is not inspected, so any reported change starts a load.
     */
    @Override
    public void onStateChanged(int state) {
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.contactsLoader.loadMoreContacts(false);
    }
}
