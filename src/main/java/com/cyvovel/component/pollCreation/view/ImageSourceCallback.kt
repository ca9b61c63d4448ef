package com.cyvovel.component.pollCreation.view

import unnamed.GroupResults
import unnamed.PermissionUtils

class ImageSourceCallback(val activity: PollCreationActivity) : GroupResults.ImageSourceListener {

    /**
     * Each source asks for its own permission first. The picker or camera opens only from the
     * granted callback.
     */
    override fun onGalleryPicked() {
        PermissionUtils.requestStoragePermission(activity, ImagePickerCallback(this), null)
    }

    override fun onCameraPicked() {
        PermissionUtils.requestCameraPermission(activity, CameraCallback(this), null)
    }
}
