/*
 * Fetches the group's folders from offset 0, the first page. It returns the raw response and
 * leaves the fragment's offset unchanged.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.GroupFolders
import unnamed.ApiResponse
import unnamed.FolderRequests
import java.util.concurrent.Callable

internal class GroupFoldersTask(private val fragment: GroupFoldersFragment) : Callable<ApiResponse<GroupFolders>> {

    override fun call(): ApiResponse<GroupFolders> {
        return FolderRequests.folderList(0, fragment.groupId)
    }
}
