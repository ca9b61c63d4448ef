/*
 * Applies a first-page load result on the main thread. It updates the paging listener, the adapter
 * items and the error or empty messages, then stops every loading indicator.
 */
package com.cyvovel.ui.fragment

import android.view.View
import com.cyvovel.model.entity.GroupFolderItems
import com.cyvovel.pro.R
import kotlinx.android.synthetic.main.fragment_list.*
import unnamed.ApiResponse
import io.reactivex.functions.Consumer

internal class ItemsResultConsumer(private val fragment: GroupFolderFragment)
  : Consumer<ApiResponse<GroupFolderItems>> {

    override fun accept(response: ApiResponse<GroupFolderItems>) {
        // On valid data the page size is reported to the scroll listener, and the adapter's items
        // are replaced before it is told to redraw.
        if (response.hasValidData()) {
            fragment.scrollListener.onPageLoaded(response.data.list.size)
            fragment.adapter?.setItems(response.data.list)
            fragment.adapter?.notifyDataSetChanged()
        } else {
            fragment.scrollListener.onLoadFailed()
            // On failure, a lack of network shows the dialog. Any other error shows a generic
            // message only if the list is still empty.
            if (response.isNoNetwork) {
                fragment.noInternetDialog.show(fragment.hostActivity?.supportFragmentManager, "")
            } else if (fragment.adapter != null && fragment.adapter!!.isEmpty) {
                fragment.hostActivity?.showGenericErrorMessage(false)
            }
        }

        // Checked after both branches, so a failed load over existing items keeps the list and
        // hides the empty text.
        if (fragment.adapter != null && fragment.adapter!!.isEmpty) {
            with(fragment.tvEmpty) {
                setText(R.string.files_error_no_files)
                visibility = View.VISIBLE
            }
        } else {
            fragment.tvEmpty.visibility = View.GONE
        }

        // The search, list and swipe progress indicators are all cleared whatever the outcome.
        fragment.searchView?.hideProgressBar()
        fragment.progressView.visibility = View.GONE
        fragment.swipeRefresh.isRefreshing = false
    }

}
