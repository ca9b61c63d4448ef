/*
 * Passes each query change from the secret chat creation search box to the contacts fragment shown
 * in the activity's container.
 */
package com.cyvovel.ui.activity;

import android.support.v7.widget.SearchView;

import com.cyvovel.pro.R;
import com.cyvovel.ui.fragment.ContactsFragment;

class SecretChatSearchListener implements SearchView.OnQueryTextListener {
    final SecretChatCreatingActivity activity;

    SecretChatSearchListener(SecretChatCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // false leaves submit handling to the SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The cast is unchecked, so a fragment in the container must be a ContactsFragment. An
        // empty container gives null, which is skipped.
        ContactsFragment fragment = (ContactsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.filterContacts(newText);
        }
        return true;
    }
}
