/*
 * On click, shows progress on the activity's secondaryStatusView when one exists, then calls
 * presenter.onScrolledTo(30).
 */
package com.cyvovel.component.chat.chatFeed

import android.view.View

internal class JumpClickListener(private val host: FeedFooterViewFactory) : View.OnClickListener {

    override fun onClick(view: View) {
        val progressView = host.activity.secondaryStatusView
        progressView?.showProgress()
        host.activity.presenter.onScrolledTo(30)
    }
}
