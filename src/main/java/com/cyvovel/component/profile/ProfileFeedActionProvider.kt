package com.cyvovel.component.profile

/**
 * When invoked, sends the feed-actions id to the owner's presenter.
 */
class ProfileFeedActionProvider(private val owner: UserProfileView) : () -> Unit {

    override fun invoke() {
        owner.presenter.handleAction(ProfileActions.ActionIds.feedActionsId())
    }
}
