package com.cyvovel.component.profile

import android.view.View

/**
 * Every click sends the second feed-action-click id to the owner's presenter.
 */
internal class ProfileFeedActionClickListener2(private val owner: UserProfileView) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.presenter.handleAction(ProfileActions.ActionIds.feedActionClick2Id())
    }
}
