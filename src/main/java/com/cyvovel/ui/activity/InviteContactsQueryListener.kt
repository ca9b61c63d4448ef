/*
 * Searches contacts on every text change in the search view, but only while
 * ContactInvitationHelper allows contact import. The search runs SearchContactsCallable on io and
 * SearchContactsConsumer on the main thread, and failures are written to the Android log.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.SearchView
import android.util.Log
import unnamed.ContactInvitationHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.functions.Consumer

internal class InviteContactsQueryListener(val activity: InviteContactsActivity) : SearchView.OnQueryTextListener {

    /**
     * Returning false leaves submit to the SearchView's default handling, since searching happens
     * on text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        if (ContactInvitationHelper.canImportContacts(activity)) {

            // Each change starts a new search without cancelling earlier ones that are still
            // running.
            activity.disposables.add(
                    Single.fromCallable(SearchContactsCallable(this, newText))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SearchContactsConsumer(this), Consumer<Throwable> { e ->
                        Log.e("InviteContacts", "Contact search failed", e)
                    })
            )
        }
        // Reports the change as handled even when import is not allowed and no search runs.
        return true
    }

}
