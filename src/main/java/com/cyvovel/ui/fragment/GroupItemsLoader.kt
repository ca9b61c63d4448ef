/*
 * Background job that fetches the first page, at offset 0, of a group folder screen. It chooses
 * the request from the fragment's state.
 */
package com.cyvovel.ui.fragment

import android.text.TextUtils
import com.cyvovel.model.entity.GroupFolderItems
import unnamed.ApiResponse
import unnamed.FolderRequests
import java.util.concurrent.Callable

internal class GroupItemsLoader(private val fragment: GroupFolderFragment,
                                private val query: String?,
                                private val requestId: String
): Callable<ApiResponse<GroupFolderItems>> {

    override fun call(): ApiResponse<GroupFolderItems> {
        // Paging state is reset here, on the IO thread, before the request is made.
        fragment.scrollListener.reset()

        // A root for "contacts" uses the contacts request and any other root queries its group. A
        // subfolder loads its tree and ignores the query.
        return if (fragment.isGroupRoot) {
            if (TextUtils.equals(fragment.groupId, "contacts")) {
                FolderRequests.contactFolderItems(0, query, requestId)
            } else {
                FolderRequests.groupFolderItems(fragment.groupId, 0, query, requestId)
            }
        } else {
            FolderRequests.folderTree(fragment.folderId, 0, requestId)
        }
    }

}
