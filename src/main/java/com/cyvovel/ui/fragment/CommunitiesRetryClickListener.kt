/*
 * On click, shows the progress of the holder fragment's list if it has one, then reloads that
 * fragment's communities.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class CommunitiesRetryClickListener(private val holder:RetryLayoutFactory) : View.OnClickListener {

    override fun onClick(v:View) {
        this.holder.fragment.listProgress?.showProgress()

        CommunitiesFragment.reloadCommunities(this.holder.fragment)
    }
}
