/*
 * Turns post-creation action ids into navigation: each supported id opens a screen for a
 * destination, media, camera, file, album, event, link or poll, and most of them receive the
 * caller's bundle. Screens started with startActivityForResult use fixed request codes (525, 527,
 * 546, 553), and their results reach the activity's onActivityResult under those codes. An unknown
 * id throws instead of being ignored.
 */
package com.cyvovel.component.postCreation

import android.content.Intent
import android.os.Bundle
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.component.eventLists.ui.EventTabActivity
import com.cyvovel.component.pollCreation.view.PollCreationActivity
import com.cyvovel.model.entity.mediaPicker.Projection
import com.cyvovel.model.entity.mediaPicker.SelectMode
import com.cyvovel.ui.activity.LinkEditingActivity
import com.cyvovel.ui.activity.PostDestinationActivity
import com.cyvovel.ui.activity.SelectAlbumActivity
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.camera.CameraActivity
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity
import com.cyvovel.util.FilePicker

class PostCreationActionHandler(private val activity: BaseActivity) : PostCreationActionListener {
    
    /**
     * Checks actionId against each PostActionIds value from top to bottom and runs only the first
     * match, so if two getters ever returned the same id only the earlier branch would run.
     */
    override fun onAction(actionId: Int, extraParams: Bundle) {
        when {
            actionId == PostActionIds.cameraAction() -> openCamera(extraParams)
            actionId == PostActionIds.destinationAction() -> {
                val intent = Intent(activity, PostDestinationActivity::class.java)
                intent.putExtras(extraParams)
                activity.startActivityForResult(intent, 525)
            }
            actionId == PostActionIds.mediaPickerAction() -> openMediaPicker(extraParams)
            // The file picker is opened with the activity alone; extraParams is not used for this
            // action.
            actionId == PostActionIds.utilityAction() -> FilePicker.open(activity)
            actionId == PostActionIds.albumAction() -> openAlbumSelector(extraParams)
            // If the bundle has no eventId, getString yields null, and that null is passed on to
            // the event picker.
            actionId == PostActionIds.eventAction() -> EventTabActivity.startForEventPicker(activity, extraParams.getString("eventId"))
            actionId == PostActionIds.linkAction() -> {
                val intent = Intent(activity, LinkEditingActivity::class.java)
                intent.putExtras(extraParams)
                activity.startActivityForResult(intent, 546)
            }
            // Both poll ids open the same screen with request code 553, so a returned result
            // cannot tell the two apart by its code.
            actionId == PostActionIds.pollAction() || actionId == PostActionIds.secondPollAction() -> {
                val intent = Intent(activity, PollCreationActivity::class.java)
                intent.putExtras(extraParams)
                activity.startActivityForResult(intent, 553)
            }
            else -> throw IllegalArgumentException("Action $actionId is not supported")
        }            
    }

    private fun openAlbumSelector(extraParams: Bundle) {
        val intent = Intent(activity, SelectAlbumActivity::class.java)
        intent.putExtras(extraParams)
        activity.startActivityForResult(intent, 527)
    }

    private fun openMediaPicker(extraParams: Bundle) {
        // Both keys are optional: a missing list comes back as null, and a missing color comes
        // back as 0.
        val selectedMedia = extraParams.getParcelableArrayList<MediaEntry>("selectedMediaList")
        val groupColor = extraParams.getInt("groupColor")
        MediaPickerActivity.startPickerWithSendMode(activity, Projection.ALL, SelectMode.MULTIPLE, selectedMedia, false, groupColor)
    }

    private fun openCamera(extraParams: Bundle) {
        // Video capture follows the caller's cameraVideoEnabled flag, which is false when the key
        // is absent. The done button and GIF mode are always enabled, and the camera always opens
        // out of video mode.
        val builder = CameraActivity.Builder(activity)
        val allowCameraMode = extraParams.getBoolean("cameraVideoEnabled")
        builder.setCameraVideoEnabled(allowCameraMode)
        builder.setCameraDoneButtonEnabled(true)
        builder.setCameraVideoMode(false)
        builder.setCameraGifModeEnabled(true)
        builder.start()
    }
}
