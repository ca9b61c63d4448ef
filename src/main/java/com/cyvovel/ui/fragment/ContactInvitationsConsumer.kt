/*
 * Applies a loaded invitation list to the fragment: it shows the items, sets the empty label and
 * stops both the progress view and the swipe refresh.
 */
package com.cyvovel.ui.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.viewModel.ViewContactInvitation
import unnamed.ValueConsumer

internal class ContactInvitationsConsumer(private val fragment: ContactInvitationsFragment) : ValueConsumer<List<ViewContactInvitation>> {
    override fun accept(items: List<ViewContactInvitation>?) {
        // A null list is shown as an empty one, and in that case the empty label appears, just as
        // it does for an empty list.
        fragment.showItems(items.orEmpty())
        fragment.view!!.findViewById<TextView>(ViewIds.tvListEmpty).visibility =
                if (items != null && !items.isEmpty()) View.GONE else View.VISIBLE
        fragment.view!!.findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
        fragment.view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
    }
}
