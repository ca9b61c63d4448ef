/*
 * Forwards the chosen search type to the fragment's callback together with the current query. A
 * null query is sent as an empty string.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.type.SearchType
import unnamed.SearchTypeListener as OnSearchTypeSelectedListener

internal class SearchTypeListener(private val fragment: SmartSearchFragment) : OnSearchTypeSelectedListener {

    override fun onSearchTypeSelected(type: SearchType) {
        fragment.callback.onSearchRequested(fragment.query ?: "", type)
    }
}
