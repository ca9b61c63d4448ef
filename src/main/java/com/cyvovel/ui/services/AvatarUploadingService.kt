/*
 * Started service that uploads avatar data off the main thread. onStartCommand reads UploadingData
 * from the intent extras and registers it with UploadingRegistry, then builds an UploadCallback
 * and runs AvatarUploadTask on the io scheduler. handleUploadResponse turns a server response into
 * success or failure, and on either outcome it unregisters the data. The companion's
 * notificationIds list is locked whenever dismissNotification or onTaskRemoved reads or changes
 * it.
 */
package com.cyvovel.ui.services

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.cyvovel.application.App
import com.cyvovel.model.entity.AttachmentResponse
import com.cyvovel.model.entity.avatarUploading.UploadingData
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import unnamed.ApiClient
import unnamed.ApiResponse
import unnamed.AttachmentUploadApi
import unnamed.UploadCallback
import unnamed.UploadTaskFactory
import unnamed.UploadingRegistry

class AvatarUploadingService : Service() {

    companion object {
        /**
         * Shared across threads, so every access here synchronizes on the list itself.
         */
        internal val notificationIds = ArrayList<Int>()

        fun dismissNotification(requestCode: Int) {
            // remove with an Int element deletes by value and returns true only if the id was
            // present. Network calls tagged with the id are cancelled at most once, even after
            // repeated dismissals.
            if (synchronized(notificationIds) { notificationIds.remove(requestCode) }) {
                ApiClient.cancelByTag(requestCode.toString())
            }
        }
    }

    internal lateinit var repository: AttachmentUploadApi

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // The repository is fetched again on every command that carries an intent.
            repository = (application as App).component.provideAttachmentUploadApi()
            // Intents without extras make the !! throw.
            val data = intent.extras!!.getParcelable<UploadingData>("avatar_uploading_data")
            if (data != null) {
                // When register returns false, nothing is scheduled for this data.
                if (UploadingRegistry.register(data)) {
                    val uploader = UploadTaskFactory.create(data)
                    // The factory may return null. In that case no upload runs, and the data is
                    // unregistered here.
                    if (uploader != null) scheduleUpload(data, uploader, false) else UploadingRegistry.unregister(data)
                }
            }
        }
        // START_NOT_STICKY tells the system not to recreate the service after it is killed, so any
        // pending upload is not restarted.
        return START_NOT_STICKY
    }

    /**
     * Cancels every tracked notification and then empties the list, so later dismissNotification
     * calls find none of these ids.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        val notificationManager = applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        synchronized(notificationIds) {
            for (id in notificationIds) {
                notificationManager.cancel(id)
            }

            notificationIds.clear()
        }
    }

    /**
     * Binding is not supported; the service is used only through start commands.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * The task runs on the io scheduler, and the caller returns at once without waiting for the
     * upload.
     */
    internal fun scheduleUpload(data: UploadingData, uploader: UploadCallback, deleteOnFailure: Boolean) {
        Completable.fromAction(AvatarUploadTask(this, uploader, data, deleteOnFailure))
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    /**
     * Recurses at most once. With deleteOnFailure false, an invalid result reprocesses the same
     * response with true. If that result is invalid too, the data is unregistered and onFailure
     * runs. A valid result on either pass calls onSuccess and unregisters the data.
     */
    internal fun handleUploadResponse(response: ApiResponse<AttachmentResponse>, data: UploadingData, uploader: UploadCallback, deleteOnFailure: Boolean) {
        val retryResponse = uploader.processResponse(response)

        if (retryResponse.hasValidData()) {
            uploader.onSuccess(retryResponse)
            UploadingRegistry.unregister(data)
            return
        }

        if (!deleteOnFailure) {
            handleUploadResponse(response, data, uploader, true)
            return
        }

        UploadingRegistry.unregister(data)
        uploader.onFailure()
    }
}
