/*
 * Click handler for the footer's retry button that asks SmartSearchFragment to load more.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class RetryClickListener(private val owner: ErrorViewCreator) : View.OnClickListener {

    override fun onClick(v: View) {
        SmartSearchFragment.triggerLoadMore(owner.fragment)
    }
}
