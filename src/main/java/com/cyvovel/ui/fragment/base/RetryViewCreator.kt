/*
 * Footer provider that builds the fragment's loading view and wires its retry tap.
 */
package com.cyvovel.ui.fragment.base

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter
import com.cyvovel.ui.fragment.hostActivity

class RetryViewCreator(val fragment: BaseFeedFragment) : HeaderFooterAdapter.FooterProvider() {
  override fun createView(): View? {
    // Each call replaces fragment.loadingState, so the retry and scroll listeners act on the
    // newest view.
    fragment.loadingState = ListProgressView.create(fragment.hostActivity)
    fragment.loadingState?.setRetryClickListener(RetryClickListener(this))
    // The new view starts with its progress hidden.
    fragment.loadingState?.hideProgress()
    return fragment.loadingState
  }
}
