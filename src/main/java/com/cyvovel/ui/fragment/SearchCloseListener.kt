/*
 * When the folder search closes, clears the query, reruns the search with it empty, and hides the
 * keyboard.
 */
package com.cyvovel.ui.fragment

import android.support.v7.widget.SearchView

class SearchCloseListener(private val owner: GroupFolderFragment) : SearchView.OnCloseListener {

    override fun onClose(): Boolean {
        owner.searchQuery = ""
        owner.searchItems(owner.searchQuery, owner.requestId)
        owner.hostActivity?.hideKeyboard2()
        // Returning false leaves SearchView's default close behaviour in place.
        return false
    }
}
