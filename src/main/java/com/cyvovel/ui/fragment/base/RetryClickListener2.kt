package com.cyvovel.ui.fragment.base

import android.view.View

internal class RetryClickListener2(private val factory: StateViewFactory) : View.OnClickListener {

    /**
     * Shows progress, then loads the page after the members already shown.
     */
    override fun onClick(view: View) {
        factory.fragment.statusView?.showProgress()
        factory.fragment.onScrollStateChanged(factory.fragment.scrollListener.scrollY)
    }
}
