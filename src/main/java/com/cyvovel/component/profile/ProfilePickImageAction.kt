/*
 * Once storage permission is granted, opens MediaPickerActivity for one image, with firstCode as
 * the request code and the color of the host activity's group.
 */
package com.cyvovel.component.profile

import com.cyvovel.model.entity.mediaPicker.Projection
import com.cyvovel.model.entity.mediaPicker.SelectMode
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity
import unnamed.PermissionCallback

internal class ProfilePickImageAction(val owner: ProfilePhotoOptions) : PermissionCallback {
    override fun onGranted() {
        MediaPickerActivity.startPicker(owner.host.activity, Projection.IMAGES, SelectMode.SINGLE, owner.firstCode, owner.host.activity.group.groupColor())

    }
}
