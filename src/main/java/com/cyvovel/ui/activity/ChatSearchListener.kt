/*
 * Shows the chat-creating screen's search progress bar on every query change and marks it handled;
 * submitting returns false, leaving SearchView's default handling.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.SearchView

class ChatSearchListener(private val activity: ChatCreatingActivity) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(s: String): Boolean {
        activity.searchView?.showProgressBar()
        return true
    }

    override fun onQueryTextSubmit(s: String): Boolean {
        return false
    }

}
