/*
 * Forwards a folder click from the adapter to the fragment's listener; when the fragment has no
 * listener set, the click is dropped.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.GroupFolder
import com.cyvovel.ui.adapter.FoldersAdapter

class FolderSelectListener(private val fragment: GroupFoldersFragment) : FoldersAdapter.FolderClickListener {
    override fun onFolderClick(folder: GroupFolder) {
        val listener = fragment.listener
        if (listener != null) {
            listener.onFolderSelected(folder)
        }
    }
}
