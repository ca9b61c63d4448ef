package com.cyvovel.ui.fragment

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

class LoadingViewFactory(val owner: GroupFolderFragment) : HeaderFooterAdapter.FooterProvider() {

    /**
     * The footer is stored on owner.disposable so the owner can reach it later. Its progress
     * starts hidden.
     */
    override fun createView(): View? {
        owner.disposable = ListProgressView.create(owner.hostActivity)
        owner.disposable?.setRetryClickListener(DismissClickListener(this))
        owner.disposable?.hideProgress()

        return owner.disposable
    }
}
