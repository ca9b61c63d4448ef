/*
 * Applies one page of folder items. The count goes to the scroll listener and the items are
 * appended to the adapter. Swipe refresh stops whether or not the response had valid data.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.GroupFolderItems
import kotlinx.android.synthetic.main.fragment_list.*
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class GroupFolderItemsConsumer(private val fragment: GroupFolderFragment) : ValueConsumer<ApiResponse<GroupFolderItems>> {

    override fun accept(response: ApiResponse<GroupFolderItems>) {
        if (response.hasValidData()) {
            val items = response.data().list
            fragment.scrollListener.setTotalCount(items.size)
            fragment.adapter?.appendItems(items)

            // An empty page hides the list progress view; a page with items leaves it unchanged.
            if (items.isEmpty()) {
                fragment.listProgressView?.hideProgress()
            }
        }

        fragment.swipeRefresh.isRefreshing = false
    }

}
