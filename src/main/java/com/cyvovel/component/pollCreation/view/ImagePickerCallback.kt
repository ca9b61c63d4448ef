/*
 * Runs after storage permission is granted. It opens the media picker from the owner's activity
 * for one image, passing request code 517 and the group's color.
 */
package com.cyvovel.component.pollCreation.view

import com.cyvovel.model.entity.mediaPicker.Projection
import com.cyvovel.model.entity.mediaPicker.SelectMode
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity
import unnamed.PermissionCallback

internal class ImagePickerCallback(private val owner: ImageSourceCallback) : PermissionCallback {

    override fun onGranted() {
        owner.activity.apply {
            // `this` is the activity, so the result comes back to it under request code 517.
            MediaPickerActivity.startPicker(
                    this,
                    Projection.IMAGES,
                    SelectMode.SINGLE,
                    517,
                    group.groupColor()
            )
        }
    }
}
