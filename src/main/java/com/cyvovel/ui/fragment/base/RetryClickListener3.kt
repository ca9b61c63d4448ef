/*
 * Footer retry handler: it shows progress and calls loadPage with the scroll listener's scrollY.
 */
package com.cyvovel.ui.fragment.base

import android.view.View

internal class RetryClickListener3(private val holder : EmptyStateViewProvider) : View.OnClickListener {
    override fun onClick(view: View?) = with(holder) {
        fragment.listProgress?.showProgress()
        fragment.loadPage(fragment.scrollListener.scrollY)
    }
}
