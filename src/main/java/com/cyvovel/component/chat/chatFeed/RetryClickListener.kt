package com.cyvovel.component.chat.chatFeed

import android.view.View

/**
 * [View.OnClickListener] that shows progress and requests next messages (posts).
 */
internal class RetryClickListener(private val owner: HeaderViewFactory) : View.OnClickListener {

    /**
     * Requests next messages (posts).
     */
    override fun onClick(v: View?) {
        // Progress is shown before the presenter is asked for more posts through onScrolledTo(30).
        owner.activity.primaryStatusView?.showProgress()
        owner.activity.presenter.onScrolledTo(30)
    }

}
