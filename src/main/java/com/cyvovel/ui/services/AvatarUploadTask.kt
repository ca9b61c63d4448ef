/*
 * Runs one avatar upload on the calling thread while showing an ongoing progress notification
 * under a random id. The id goes into the service's shared notificationIds set before the blocking
 * upload. After the upload, the notification is cancelled and the outcome depends on whether the
 * id is still in that set. A missing id means the upload was cancelled. Otherwise a valid response
 * goes to the service, and any other result is either rescheduled or reported as failed.
 */
package com.cyvovel.ui.services

import android.app.NotificationManager
import android.content.Context
import com.cyvovel.model.entity.AttachmentResponse
import com.cyvovel.model.entity.avatarUploading.UploadingData
import io.reactivex.functions.Action
import unnamed.ApiResponse
import unnamed.NotificationBuilder
import unnamed.UploadCallback
import unnamed.UploadingRegistry
import java.util.Random

internal class AvatarUploadTask(private val uploadingService: AvatarUploadingService, private val avatarUploader: UploadCallback, private val uploadingData: UploadingData, private val retryOnFailure: Boolean) : Action {

    override fun run() {
        // The same id keys the notification, the progress listener, the upload's tag in string
        // form and the cancellation check below.
        val notificationId = Random().nextInt()
        // Removing this id from the set while the upload runs is what the later check treats as a
        // cancel.
        synchronized(AvatarUploadingService.notificationIds) { AvatarUploadingService.notificationIds.add(notificationId) }
        val manager = uploadingService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val uploadingNotificationBuilder = NotificationBuilder.createUploadingBuilder(avatarUploader.notificationTitle, notificationId)
        uploadingNotificationBuilder.setOngoing(true)
        uploadingNotificationBuilder.setPriority(2)
        manager.notify(notificationId, uploadingNotificationBuilder.build())

        // The result is assigned directly, so this thread blocks until the upload ends; progress
        // callbacks redraw the builder created above.
        val responseMeWe: ApiResponse<AttachmentResponse> = uploadingService.repository!!.uploadPhoto(uploadingData.imagePath,
                avatarUploader.photoContext, notificationId.toString(),
                NotificationProgressListener(uploadingNotificationBuilder, manager, notificationId),
                true)

        manager.cancel(notificationId)

        if (synchronized(AvatarUploadingService.notificationIds) { AvatarUploadingService.notificationIds.contains(notificationId) }) {
            if (responseMeWe.hasValidData()) {
                uploadingService.handleUploadResponse(responseMeWe, uploadingData, avatarUploader, false)
            } else if (!retryOnFailure) {
                uploadingService.scheduleUpload(uploadingData, avatarUploader, true)
            } else {
                UploadingRegistry.unregister(uploadingData)
                avatarUploader.onFailed()
            }
        } else {
            UploadingRegistry.unregister(uploadingData)
            avatarUploader.onCanceled()
        }
    }
}
