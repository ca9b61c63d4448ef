/*
 * Passes upload progress to NotificationBuilder.updateProgress, reusing one builder and id so each
 * callback targets the notification the upload task posted.
 */
package com.cyvovel.ui.services

import android.app.NotificationManager
import android.support.v4.app.NotificationCompat
import unnamed.NotificationBuilder
import unnamed.ProgressListener2

internal class NotificationProgressListener(private val builder: NotificationCompat.Builder, private val notificationManager: NotificationManager, private val notificationId: Int) : ProgressListener2 {

    override fun onProgress(bytesTransferred: Long, totalBytes: Long, immediate: Boolean) {
        // The immediate flag is ignored, and every call is forwarded.
        NotificationBuilder.updateProgress(builder, notificationManager, notificationId, bytesTransferred, totalBytes)
    }
}
