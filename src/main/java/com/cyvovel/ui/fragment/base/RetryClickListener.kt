/*
 * On a retry tap, shows progress and calls loadThird with a fixed value of 30.
 */
package com.cyvovel.ui.fragment.base

import android.view.View

internal class RetryClickListener(private val owner: RetryViewCreator) : View.OnClickListener {
  override fun onClick(view: View) {
    owner.fragment.loadingState?.showProgress()
    owner.fragment.postFeedLoader.loadThird(30)
  }
}
