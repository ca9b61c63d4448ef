/*
 * Once camera permission is granted, this starts the camera screen from the owner's activity, with
 * the done button enabled and request code 526.
 */
package com.cyvovel.component.pollCreation.view

import com.cyvovel.ui.camera.CameraActivity
import unnamed.PermissionCallback

internal class CameraCallback(private val owner: ImageSourceCallback) : PermissionCallback {

    override fun onGranted() {
        CameraActivity.Builder(owner.activity).apply {
            setCameraDoneButtonEnabled(true)
            setRequestCode(526)
            start()
        }
    }
}
