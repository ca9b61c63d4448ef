package com.cyvovel.component.profile

import android.view.View

/**
 * Every click sends the feed-action-click id to the owner's presenter.
 */
class ProfileFeedActionClickListener(private val owner: UserProfileView) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.presenter.handleAction(ProfileActions.ActionIds.feedActionClickId())
    }
}
