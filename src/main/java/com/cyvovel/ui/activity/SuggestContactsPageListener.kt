/*
 * On each scroll state change reported by InfiniteScrollListener, shows the list progress and
 * loads suggestions, passing the state value straight to loadSuggestions.
 */
package com.cyvovel.ui.activity

import unnamed.InfiniteScrollListener

class SuggestContactsPageListener internal constructor(
        private val activity: SuggestContactsActivity
): InfiniteScrollListener() {
    override fun onStateChanged(state : Int) {
        SuggestContactsActivity.getListProgress(activity)?.showProgress()
        SuggestContactsActivity.loadSuggestions(activity, state)
    }
}
