/*
 * Applies one page of search results to SmartSearchFragment. Page 0 replaces the posts and scrolls
 * to the top, and later pages append; an empty page hides the loader's progress. Afterwards
 * tvNothingWasFound shows only when page 0 leaves the adapter empty, and the progress view is
 * always hidden.
 */
package com.cyvovel.ui.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.viewModel.ViewPost
import io.reactivex.functions.Consumer

internal class SearchResultsConsumer(private val fragment: SmartSearchFragment, private val page: Int) : Consumer<List<ViewPost>> {
    override fun accept(list: List<ViewPost>) {
        if (list.isNotEmpty()) {
            if (page == 0) {
                // toMutableList hands the adapter its own copy of the page.
                fragment.adapter?.replaceViewPosts(list.toMutableList())
                (fragment.findCachedView(ViewIds.rvSearchResult) as RecyclerView).scrollToPosition(0)
            } else {
                fragment.adapter?.appendViewPosts(list.toMutableList())
            }
        } else {
            // An empty page hides the loader's progress; an empty page 0 also clears the list.
            if (page == 0) fragment.adapter?.replaceViewPosts(list.toMutableList())
            fragment.loader?.hideProgress()
        }
        // For example, an empty page 0 shows tvNothingWasFound, while an empty page 3 hides it
        // even when the adapter holds no posts.
        val v: Int = if (fragment.adapter?.viewPosts?.isEmpty() == true && page == 0) View.VISIBLE else View.GONE
        (fragment.findCachedView(ViewIds.tvNothingWasFound) as TextView).visibility = v
        (fragment.findCachedView(ViewIds.progressView) as LinearLayout).visibility = View.GONE
    }
}
