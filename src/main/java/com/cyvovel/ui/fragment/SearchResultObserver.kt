/*
 * Applies a finished search to the screen. Valid data dismisses the no-network dialog and replaces
 * the adapter's posts with the built list. A failure shows that dialog when there was no network,
 * or a generic error otherwise. In every case the "nothing found" text and the progress view are
 * updated afterwards.
 */
package com.cyvovel.ui.fragment

import android.util.Pair
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.search.SearchData
import com.cyvovel.model.viewModel.ViewPost
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class SearchResultObserver(private val fragment: SmartSearchFragment) : ValueConsumer<Pair<ApiResponse<SearchData>, List<ViewPost>?>> {

    override fun accept(pair: Pair<ApiResponse<SearchData>, List<ViewPost>?>) {
        val response = pair.first as ApiResponse<*>
        if (response.hasValidData()) {
            SmartSearchFragment.getNoInternetDialog(fragment).dismiss()
            val adapter = SmartSearchFragment.getAdapter(fragment)
            // Valid data must come with a non-null list, because this cast does not accept null.
            adapter?.replaceViewPosts(pair.second as MutableList<ViewPost>)
        } else {
            // A failed search leaves the adapter's earlier posts in place.
            if (response.isNoNetwork) {
                SmartSearchFragment.getNoInternetDialog(fragment).show(fragment.activity.supportFragmentManager, "")
            } else {
                fragment.activity.showGenericError()
            }
        }
        // This runs after both branches, so the "nothing found" text shows only when the adapter
        // holds no posts at all; the adapter must exist for the !! to pass.
        fragment.requireView().findViewById<TextView>(ViewIds.tvNothingWasFound).visibility =
            if (SmartSearchFragment.getAdapter(fragment)!!.viewPosts.isEmpty()) View.VISIBLE else View.GONE
        fragment.requireView().findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
    }
}
