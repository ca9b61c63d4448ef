/*
 * Lazily builds the sharing screen's post list adapter with the sharing navigation source and a
 * callback that forwards a boolean to the presenter's setPublicPost.
 */
package com.cyvovel.component.postSharing

import com.cyvovel.ui.adapter.PostListAdapter

import unnamed.NavigationSource

internal class AdapterFactory(private val activity: PostSharingActivity) : () -> PostListAdapter {

    override fun invoke(): PostListAdapter = PostListAdapter(
            activity,
            NavigationSource.SHARING,
            IncludeOriginalPostReference(activity.presenter)
    )
}
