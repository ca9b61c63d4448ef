/*
 * Passes a tapped folder item to the owner's listener. The tap is ignored when no listener is set.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.GroupFolderItem
import com.cyvovel.ui.adapter.GroupFolderItemsAdapter

class FolderClickListener(private val owner: GroupFolderFragment) : GroupFolderItemsAdapter.ItemClickListener {

    override fun onItemClick(item: GroupFolderItem) {
        owner.listener?.onFolderItemSelected(item)
    }
}
