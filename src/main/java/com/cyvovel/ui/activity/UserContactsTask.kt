/*
 * Infinite-scroll hook for the contacts list. When the page state changes, it shows the list's
 * progress indicator and then asks the activity to load that page number.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ui.component.ListProgressView
import unnamed.InfiniteScrollListener

class UserContactsTask internal constructor(private val activity: UserContactsActivity) : InfiniteScrollListener() {
  override fun onStateChanged(page: Int) {
    ListProgressView.showProgress(activity.listProgress)
    UserContactsActivity.loadPage(activity, page)
  }
}
