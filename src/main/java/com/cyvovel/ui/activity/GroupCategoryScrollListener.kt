/*
 * Extends InfiniteScrollListener for GroupCategoryActivity. Vertical scrolling hides or shows the
 * create button, and scroll state changes hide the keyboard. Each state change reported by the
 * base class shows list progress and loads the category for that state.
 */
package com.cyvovel.ui.activity

import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.RecyclerView

import com.cyvovel.ViewIds
import com.cyvovel.ui.component.ListProgressView

import unnamed.InfiniteScrollListener

internal class GroupCategoryScrollListener(private val activity: GroupCategoryActivity) : InfiniteScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A positive dy is a scroll toward the list's end and hides the button. A negative dy
        // shows it, and a dy of 0 changes nothing.
        if (dy > 0) {
            val fab = activity.findCachedViewById(ViewIds.fabCreate) as FloatingActionButton?
            fab!!.hide()
        } else if (dy < 0) {
            val fab = activity.findCachedViewById(ViewIds.fabCreate) as FloatingActionButton?
            fab!!.show()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        activity.hideKeyboard2()
    }

    override fun onStateChanged(newState: Int) {
        ListProgressView.showProgress(activity.getListProgress())
        // The value passed by the base class goes straight through as the category load argument.
        activity.loadCategoryFor(newState)
    }
}
