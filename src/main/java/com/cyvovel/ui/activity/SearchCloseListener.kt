/*
 * When the search view closes, shows the groups picker's progress if there is a picker, reloads
 * candidates from 0 and hides the keyboard.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.SearchView

class SearchCloseListener : SearchView.OnCloseListener {
    private val activity: ChatCreatingActivity

    constructor(activity: ChatCreatingActivity) {
        this.activity = activity
    }

    override fun onClose(): Boolean {
        ChatCreatingActivity.getGroupsPicker(activity)?.showProgress()
        activity.reloadCandidatesFrom(0)
        activity.hideKeyboard2()
        // Returning false lets SearchView run its default close behaviour.
        return false
    }
}
