/*
 * On each state change from the infinite scroll listener, shows the progress view if it exists and
 * refreshes the folder list.
 */
package com.cyvovel.ui.fragment

import unnamed.InfiniteScrollListener

class FoldersPageListener(private val fragment: GroupFoldersFragment) : InfiniteScrollListener() {

    /**
     * The state value is not inspected, so every change triggers a refresh.
     */
    override fun onStateChanged(state: Int) {
        val progressView = fragment.progressView
        if (progressView != null) {
            progressView.showProgress()
        }
        fragment.refreshFolderList()
    }
}
