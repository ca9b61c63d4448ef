/*
 * On click, hides the progress indicator and asks the presenter for the next page matching the
 * search view's current query.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class MembersInviteSearchClickListener(private val parent: LoadingViewFactory) : View.OnClickListener {
    override fun onClick(view: View?) {
        parent.activity.stateView!!.hideProgress()
        parent.activity.presenter!!.loadNextPage(parent.activity.searchView!!.query.toString())
    }
}
