/*
 * Turns the gallery and camera choices into permission requests: storage leads to PickImageAction,
 * camera to TakePhotoAction, both reaching the activity through holder.
 */
package com.cyvovel.component.eventCreation.view

import unnamed.GroupResults
import unnamed.PermissionUtils

internal class PhotoPermissionCallbacks(val holder: AddImageClickListener) : GroupResults.Callback {
    override fun onGalleryClick() {
        PermissionUtils.requestStoragePermission(holder.activity, PickImageAction(this), null)
    }

    override fun onCameraClick() {
        PermissionUtils.requestCameraPermission(holder.activity, TakePhotoAction(this), null)
    }
}
