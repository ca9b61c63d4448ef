/*
 * Receives a chosen cover path, sends it to the presenter as an upload action, then shows it
 * through the parallax controller.
 */
package com.cyvovel.component.profile

internal class ProfileCoverPathLambda(val activity: ProfileActivity) : Function1<String, Unit> {
    override fun invoke(path: String) {
        activity.presenter.handleAction(ProfileActions.ActionIds.coverUploadEvent(), path)
        activity.parallaxController.updateImage(ProfileActions.ActionIds.coverImage(), path)
    }
}
