/*
 * Supplies the list footer for SmartSearchFragment: a ListProgressView stored as the fragment's
 * loader, with progress hidden and a retry click that loads more.
 */
package com.cyvovel.ui.fragment

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

class ErrorViewCreator internal constructor(internal val fragment: SmartSearchFragment) : HeaderFooterAdapter.FooterProvider() {

    override fun createView(): View? {
        fragment.loader = ListProgressView.create(fragment.activity)
        fragment.loader?.setRetryClickListener(RetryClickListener(this))
        fragment.loader?.hideProgress()
        return fragment.loader
    }

}
