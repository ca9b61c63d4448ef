/*
 * Fetches one page of search results starting at an offset. It searches within the fragment's
 * group unless that group is contacts. It turns valid data into typed results and advances the
 * scroll listener by the result count. On invalid data it calls onScrollStart on the listener and
 * returns null.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.viewModel.ViewPost
import java.util.concurrent.Callable
import unnamed.SearchApi

class SearchCallable(private val fragment: SmartSearchFragment, private val query: String?, private val category: String?, private val offset: Int) : Callable<List<ViewPost>?> {
    override fun call(): List<ViewPost>? {
        // The contacts group passes null instead of its group id.
        val response = SearchApi.searchPage(query, if (fragment.group.isContacts) null else fragment.group._id(), category, offset)
        if (response.hasValidData()) {
            // For example, 20 results advance the listener's delta by 20.
            SmartSearchFragment.getScrollListener(fragment).addScrollDelta(response.data().results.size)
            return fragment.buildTypedResults(response.data(), query)
        } else {
            SmartSearchFragment.getScrollListener(fragment).onScrollStart()
        }
        return null
    }
}
