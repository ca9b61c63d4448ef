/*
 * Builds the folder list footer as a ListProgressView and stores it on the fragment, where retry
 * and error consumers reach it. It also wires retry clicks and starts with the progress hidden.
 */
package com.cyvovel.ui.fragment

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

class RetryViewFactory internal constructor(internal val fragment: GroupFoldersFragment) : HeaderFooterAdapter.FooterProvider() {

    override fun createView(): View? {
        // Each createView call replaces the fragment's progressView with a new instance.
        fragment.progressView = ListProgressView.create(fragment.requireContext())
        fragment.progressView?.setRetryClickListener(RetryClickListener2(this))
        fragment.progressView?.hideProgress()
        return fragment.progressView
    }

}
