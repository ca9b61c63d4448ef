/*
 * Permission callback that, once granted, opens CameraActivity with its done button enabled, using
 * the photo options' secondCode as request code.
 */
package com.cyvovel.component.profile

import com.cyvovel.ui.camera.CameraActivity
import unnamed.PermissionCallback

internal class ProfileCameraAction(val owner: ProfilePhotoOptions) : PermissionCallback {
    override fun onGranted() {
        CameraActivity.Builder(owner.host.activity)
                .setCameraDoneButtonEnabled(true)
                .setRequestCode(owner.secondCode)
                .start()

    }
}
