package com.cyvovel.ui.fragment.base

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

class EmptyStateViewProvider(internal val fragment: BaseChatThreadsFragment) : HeaderFooterAdapter.FooterProvider() {

    /**
     * Builds the footer and stores it on the fragment as listProgress. It starts hidden, and its
     * retry is wired to a page request.
     */
    override fun createView(): View? = with(fragment) {
        listProgress = ListProgressView.create(baseActivity)
        listProgress?.setRetryClickListener(RetryClickListener3(this@EmptyStateViewProvider))
        listProgress?.hideProgress()
        listProgress
    }
}
