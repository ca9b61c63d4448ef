/*
 * Loads the next page of folders for GroupFoldersFragment, starting at its offset, and reports the
 * outcome to the fragment's paginator.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.GroupFolder
import unnamed.FolderRequests
import java.util.concurrent.Callable

internal class GroupFoldersLoadTask(private val fragment: GroupFoldersFragment) : Callable<List<GroupFolder>?> {

    override fun call(): List<GroupFolder>? {
        var response = FolderRequests.folderList(fragment.offset, fragment.groupId)

        if(response.hasValidData()) {
            // The offset grows by every folder returned, but the paginator hears only the
            // non-empty count. For example, 20 returned with 5 empty adds 20 and reports 15.
            fragment.offset += response.data.folders.size
            val notEmptyFolders = response.data.getNotEmptyFolders()
            fragment.paginator.onPageLoaded(notEmptyFolders.size)
            return notEmptyFolders
        } else {
            fragment.paginator.onPageFailed()
            // A null result signals failure after onPageFailed.
            return null
        }
    }
}
