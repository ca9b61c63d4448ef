/*
 * Run by the storage permission request, opens the media picker on the activity for a single
 * image, passing 535 and the group's colour from the activity.
 */
package com.cyvovel.component.eventCreation.view

import com.cyvovel.model.entity.mediaPicker.Projection
import com.cyvovel.model.entity.mediaPicker.SelectMode
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity
import unnamed.Callback3

internal class PickImageAction(private val owner: PhotoPermissionCallbacks) : Callback3 {
    override fun call() {
        MediaPickerActivity.startPicker(owner.holder.activity, Projection.IMAGES, SelectMode.SINGLE, 535, owner.holder.activity.group.groupColor())
    }
}
