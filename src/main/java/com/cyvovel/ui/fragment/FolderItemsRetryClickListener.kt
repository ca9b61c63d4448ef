package com.cyvovel.ui.fragment

import android.view.View

internal class FolderItemsRetryClickListener(private val wrapper: LoadingViewFactory) : View.OnClickListener {
    override fun onClick(v: View) {
        // Progress is shown before reload starts; a null listProgressView skips only that step.
        wrapper.owner.listProgressView?.showProgress()
        wrapper.owner.loadItems()
    }
}
