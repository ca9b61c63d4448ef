/*
 * Chooses the image source. A gallery click asks for storage permission and a camera click asks
 * for camera permission, each passing a callback that starts the matching picker.
 */
package com.cyvovel.component.pollCreation.view

import unnamed.GroupResults
import unnamed.PermissionUtils

class ImageSourceCallback(val activity: PollCreationActivity) : GroupResults.Callback {

    override fun onGalleryClick() {
        PermissionUtils.requestStoragePermission(activity, ImagePickerCallback(this), null)
    }

    override fun onCameraClick() {
        PermissionUtils.requestCameraPermission(activity, CameraCallback(this), null)
    }
}
