/*
 * Requests camera and audio permission for the activity and hands over a ShowMediasActionListener,
 * which sends SHOW_MEDIAS to the presenter.
 */
package com.cyvovel.component.postCreation

import unnamed.Callback3
import unnamed.PermissionUtils

internal class LoadMediasActionListener(internal val activity: PostCreationActivity) : Callback3 {
	override fun call() {
		PermissionUtils.requestCameraAndAudioPermission(activity, ShowMediasActionListener(this), null)
	}
}
