package com.cyvovel.ui.fragment

import android.support.v7.widget.RecyclerView
import unnamed.InfiniteScrollListener

class RecyclerScrollListener internal constructor(private val fragment: SmartSearchFragment) : InfiniteScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, i: Int) {
        super.onScrolled(recyclerView, i)
        // Hides the keyboard on each scroll callback.
        fragment.activity?.hideKeyboard2()
    }

    override fun onStateChanged(state: Int) {
        // The new state is passed through as the paging argument of the search.
        fragment.loaderView?.showProgress()
        fragment.searchByType(fragment.query, fragment.searchTypeLabel, state)
    }
}
