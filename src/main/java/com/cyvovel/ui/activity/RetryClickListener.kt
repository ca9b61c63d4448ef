package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.ui.component.ListProgressView

internal class RetryClickListener(private val outer: ListProgressViewFactory) : View.OnClickListener {
    override fun onClick(view: View) {
        // Shows the footer spinner again before requesting the next page again.
        ListProgressView.showProgress(outer.activity.listProgress)
        outer.activity.requestContacts(outer.activity.scrollListener.scrollY)
    }
}
