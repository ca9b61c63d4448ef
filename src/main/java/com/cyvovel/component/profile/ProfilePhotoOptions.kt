/*
 * Gallery and camera choices each request their runtime permission and pass this object to the
 * callback, which reads host and the two request codes.
 */
package com.cyvovel.component.profile

import unnamed.GroupResults
import unnamed.PermissionUtils

class ProfilePhotoOptions(
        val host: ProfileEventHandler,
        val firstCode: Int,
        val secondCode: Int) : GroupResults.PhotoSourceListener {

    override fun onGalleryClick() {
        PermissionUtils.requestStoragePermission(host.activity, ProfilePickImageAction(this), null)
    }

    override fun onCameraClick() {
        PermissionUtils.requestCameraPermission(host.activity, ProfileCameraAction(this), null)
    }
}
