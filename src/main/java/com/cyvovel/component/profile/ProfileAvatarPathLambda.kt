/*
 * Receives a chosen avatar path, sends it to the presenter as an upload action, then shows it
 * through the parallax controller.
 */
package com.cyvovel.component.profile

internal class ProfileAvatarPathLambda(val activity: ProfileActivity) : Function1<String, Unit> {
    override fun invoke(path: String) {
        activity.presenter.handleAction(ProfileActions.ActionIds.avatarUploadEvent(), path)
        activity.parallaxController.updateImage(ProfileActions.ActionIds.avatarImage(), path)
    }
}
