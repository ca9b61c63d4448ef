/*
 * Clears the communities adapter to an empty checkable list and redraws it; when refresh is set,
 * it also calls resetFtue on the fragment.
 */
package com.cyvovel.ui.fragment

import io.reactivex.functions.Action

class RefreshRunnable(private val presenter: CommunitiesFragment, private val refresh: Boolean) : Action {
    override fun run() {
        presenter.adapter.setItems(presenter.mapCheckables(emptyList(), false))
        presenter.adapter.notifyDataSetChanged()
        if (refresh) {
            presenter.resetFtue()
        }
    }
}
