package com.cyvovel.ui.activity

import android.support.v7.widget.SearchView
import unnamed.ContactInvitationHelper
import unnamed.Gfa
import unnamed.Lia
import unnamed.zfa

internal class InviteContactsQueryListener(val activity: InviteContactsActivity) : SearchView.OnQueryTextListener {

    /**
     * Returning false leaves submit handling to the SearchView's default behaviour.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // When contacts can't be imported, nothing is searched, but true is still returned so the
        // change counts as handled.
        if (ContactInvitationHelper.canImportContacts(activity)) {

            activity.disposables.b(
                    zfa.b(SearchContactsCallable(this, newText))
                    .b(Lia.b())
                    .a(Gfa.a())
                    .d(SearchContactsConsumer(this))
            )
        }
        return true
    }

}
