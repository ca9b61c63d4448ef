/*
 * Picks a folder request from the fragment's current state and runs it synchronously, so it
 * belongs on a background thread. A group root lists its items with the search query, and the
 * contacts id uses its own request. Any other folder loads its tree without a query. Each request
 * takes the scroll listener's scrollY and the fragment's requestId.
 */
package com.cyvovel.ui.fragment

import android.text.TextUtils
import com.cyvovel.model.entity.GroupFolderItems
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.FolderRequests

internal class GroupFolderItemsLoader(private val fragment: GroupFolderFragment) : Callable<ApiResponse<GroupFolderItems>> {

    override fun call(): ApiResponse<GroupFolderItems> {
        return when {
            fragment.isGroupRoot -> when {
                TextUtils.equals(fragment.groupId, "contacts") -> FolderRequests.contactFolderItems(fragment.scrollListener.scrollY, fragment.searchQuery, fragment.requestId)
                else -> FolderRequests.groupFolderItems(fragment.groupId, fragment.scrollListener.scrollY, fragment.searchQuery, fragment.requestId)
            }
            else -> FolderRequests.folderTree(fragment.folderId, fragment.scrollListener.scrollY, fragment.requestId)
        }
    }

}
