/*
 * Appends a loaded page of folders to the fragment's adapter. An empty page hides the footer
 * progress; a null list throws at the !! after the adapter has already received it.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.GroupFolder
import unnamed.ValueConsumer

internal class FoldersConsumer(private val fragment: GroupFoldersFragment) : ValueConsumer<List<GroupFolder>?> {

    override fun accept(list: List<GroupFolder>?) {
        fragment.adapter?.appendFolders(list)
        if (list!!.isEmpty()) {
            fragment.progressView?.hideProgress()
        }
    }
}
