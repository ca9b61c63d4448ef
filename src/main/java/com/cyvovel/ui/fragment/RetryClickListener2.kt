/*
 * Retry handler for the folder list footer: it shows the footer progress again and asks the
 * fragment to reload its folders.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class RetryClickListener2(private val adapterHolder: RetryViewFactory) : View.OnClickListener {
    override fun onClick(v: View) {
        adapterHolder.fragment.progressView?.showProgress()
        adapterHolder.fragment.refreshFolderList()
    }

}
