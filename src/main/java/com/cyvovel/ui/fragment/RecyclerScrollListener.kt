/*
 * Adds behaviour to infinite scrolling for SmartSearchFragment. Every scroll hides the keyboard,
 * and each state change from the base listener shows progress and reruns the typed search with
 * that state.
 */
package com.cyvovel.ui.fragment

import android.support.v7.widget.RecyclerView
import unnamed.InfiniteScrollListener

class RecyclerScrollListener internal constructor(private val fragment: SmartSearchFragment) : InfiniteScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, i: Int, dy: Int) {
        super.onScrolled(recyclerView, i, dy)
        fragment.activity?.hideKeyboard2()
    }

    override fun onStateChanged(state: Int) {
        fragment.loader?.showProgress()
        fragment.searchByType(fragment.query, fragment.searchTypeLabel, state)
    }
}
