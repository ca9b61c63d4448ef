/*
 * Sends the presenter's confirm action each time it is invoked.
 */
package com.cyvovel.component.profile

internal class ProfileEventLambda(val activity: ProfileActivity) : Function0<Unit> {
    override fun invoke() {
        activity.presenter.handleAction(ProfileActions.ActionIds.confirmEvent())

    }
}
