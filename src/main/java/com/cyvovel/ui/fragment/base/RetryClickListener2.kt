package com.cyvovel.ui.fragment.base

import android.view.View

internal class RetryClickListener2(private val factory: StateViewFactory) : View.OnClickListener {

    /**
     * Shows progress, then sets the fragment's session id again from the adapter's current one.
     */
    override fun onClick(view: View) {
        factory.fragment.getStatusView()?.showProgress()
        factory.fragment.setSessionId(factory.fragment.getAdapter().getSessionId())
    }
}
