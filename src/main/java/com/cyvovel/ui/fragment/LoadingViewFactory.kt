package com.cyvovel.ui.fragment

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

class LoadingViewFactory(val owner: GroupFolderFragment) : HeaderFooterAdapter.FooterProvider() {

    /**
     * The footer is stored on owner.listProgressView so the owner can reach it later. Its progress
     * starts hidden.
     */
    override fun createView(): View? {
        owner.listProgressView = ListProgressView.create(owner.hostActivity)
        owner.listProgressView?.setRetryClickListener(FolderItemsRetryClickListener(this))
        owner.listProgressView?.hideProgress()

        return owner.listProgressView
    }
}
