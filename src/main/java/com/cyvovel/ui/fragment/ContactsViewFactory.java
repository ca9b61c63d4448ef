/*
 * Builds the footer of the contacts list, a progress view that is stored on the fragment so the
 * scroll listener can show it later.
 */
package com.cyvovel.ui.fragment;

import android.view.View;

import com.cyvovel.ui.component.ListProgressView;

import unnamed.HeaderFooterAdapter;

class ContactsViewFactory extends HeaderFooterAdapter.FooterProvider {

    final ContactsFragment fragment;

    ContactsViewFactory(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View createView() {
        fragment.loadingView = ListProgressView.create(fragment.activity);
        // Retry repeats the scroll listener's steps: show the footer, then ask for more contacts.
        fragment.loadingView.setRetryClickListener(view -> {
            fragment.loadingView.setVisibility(View.VISIBLE);
            fragment.contactsLoader.loadMoreContacts(false);
        });
        // The footer starts hidden and appears only when a load begins.
        fragment.loadingView.setVisibility(View.GONE);
        return fragment.loadingView;
    }
}
