/*
 * Runs the search summary request for a query and pairs the raw response with the posts the
 * fragment builds from it. A contacts group searches with a null group id, and any other group
 * uses its _id(). An invalid response is paired with null posts, so callers can still inspect the
 * response itself.
 */
package com.cyvovel.ui.fragment

import android.util.Pair
import com.cyvovel.model.entity.search.SearchData
import com.cyvovel.model.viewModel.ViewPost
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.SearchApi

internal class SearchLoader(private val fragment: SmartSearchFragment, private val query: String?) : Callable<Pair<ApiResponse<SearchData>, List<ViewPost>?>> {

    override fun call(): Pair<ApiResponse<SearchData>, List<ViewPost>?> {
        val bo = SearchApi.searchSummary(query, if (fragment.group.isContacts) null else fragment.group._id())
        if (bo.hasValidData()) {
            val viewPosts = fragment.buildTabbedResults(bo.data(), query)
            return Pair(bo, viewPosts)
        }
        return Pair(bo, null)
    }
}
