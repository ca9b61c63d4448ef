package com.cyvovel.ui.fragment

import android.text.TextUtils
import unnamed.InfiniteScrollListener

class NotificationsPagingListener internal constructor(private val fragment:NotificationsFragment) : InfiniteScrollListener() {

    override fun onStateChanged(status:Int) {
        // Reloads unless a page is shown without a search query
        if (this.fragment.page == null || !TextUtils.isEmpty(this.fragment.nextPageLink)) {
            // The progress dialog is optional, and reloading goes ahead even when none is set.
            this.fragment.listProgress?.showProgress()

            this.fragment.reloadPage(status)
        }
    }
}
