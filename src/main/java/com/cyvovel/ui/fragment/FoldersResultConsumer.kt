/*
 * Applies the first page of folders to GroupFoldersFragment, or reports why none came. Either way,
 * it clears both loading indicators afterwards.
 */
package com.cyvovel.ui.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.GroupFolders
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class FoldersResultConsumer(val fragment: GroupFoldersFragment)
    : ValueConsumer<ApiResponse<GroupFolders>> {

    override fun accept(bo: ApiResponse<GroupFolders>) {
        if (bo.hasValidData()) {
            // The offset counts every folder the server returned, including empty ones, so the
            // next page starts after them. For example, 20 returned with 3 empty gives offset 20
            // and 17 shown.
            fragment.offset = bo.data.folders.size

            fragment.adapter?.setFolders(bo.data.getNotEmptyFolders())
            fragment.adapter?.notifyDataSetChanged()
        } else if (bo.isNoNetwork) {
            fragment.noInternetDialog.show(fragment.activity?.supportFragmentManager, "")
        } else if (fragment.adapter?.isEmpty == true){
            fragment.activity?.showGenericErrorMessage(true)
        }

        fragment.requireView().findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
    }
}
