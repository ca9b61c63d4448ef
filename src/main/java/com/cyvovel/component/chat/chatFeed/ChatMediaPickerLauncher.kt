/*
 * Opens the media picker for choosing several images, tinted with the chat's control colour.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.entity.mediaPicker.Projection
import com.cyvovel.model.entity.mediaPicker.SelectMode
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity
import unnamed.Callback3

/**
 * Launches media picker
 */
internal class ChatMediaPickerLauncher(private val activity: ChatMessagesActivity) : Callback3 {
    override fun call() {
        // The null and boolean arguments are fixed for every launch; their meaning is set by
        // startPickerWithOptions.
        MediaPickerActivity.startPickerWithOptions(activity, Projection.IMAGES, SelectMode.MULTIPLE, null, true, false, true, activity.controlColor)
    }

}
