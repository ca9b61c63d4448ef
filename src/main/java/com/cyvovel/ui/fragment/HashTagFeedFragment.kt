/*
 * Feed fragment for a hashtag page. It takes its post loader from the hosting HashTagFeedActivity
 * and reports empty results and missing connectivity back to that activity. The host reference is
 * set on attach and in onActivityCreated, and cleared on detach.
 */
package com.cyvovel.ui.fragment

import android.content.Context
import android.os.Bundle
import com.cyvovel.application.App
import com.cyvovel.ui.activity.HashTagFeedActivity
import com.cyvovel.ui.fragment.base.BaseFeedFragment
import unnamed.PostListLoader

class HashTagFeedFragment : BaseFeedFragment() {
    private var hostActivity: HashTagFeedActivity? = null

    override fun createPostSource(): PostListLoader {
        // Throws if the host is missing or has no loader, so the activity must hold a loader
        // before the feed asks for its source.
        return hostActivity?.postListLoader!!
    }

    override fun setupViews() {
        App.component.inject(this)
    }

    override fun onDataLoaded() {
        hostActivity?.showEmptyState(adapter.itemCount == 0)
    }

    override fun showNoInternetDialog() {
        hostActivity?.showNoInternetDialog()
    }

    override fun shouldShowProgress(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // A non-null cast, so it fails if the fragment sits in any other activity.
        hostActivity = getActivity() as HashTagFeedActivity
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HashTagFeedActivity) {
            hostActivity = context
        }
    }

    override fun onDetach() {
        hostActivity = null
        super.onDetach()
    }
}
