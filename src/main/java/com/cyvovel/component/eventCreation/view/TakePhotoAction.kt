/*
 * Run by the camera permission request, opens CameraActivity from the activity with its done
 * button enabled and request code 536.
 */
package com.cyvovel.component.eventCreation.view

import com.cyvovel.ui.camera.CameraActivity
import unnamed.Callback3

internal class TakePhotoAction(private val owner: PhotoPermissionCallbacks) : Callback3 {
    override fun call() {
        val builder = CameraActivity.Builder(owner.holder.activity)
        builder.setCameraDoneButtonEnabled(true)
        builder.setRequestCode(536)
        builder.start()
    }
}
