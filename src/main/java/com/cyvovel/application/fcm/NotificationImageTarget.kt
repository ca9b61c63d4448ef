/*
 * Finishes a notification whose picture is loaded through Glide. Whichever callback fires, it
 * posts the builder it was given under data.id. On success the loaded bitmap becomes the large
 * icon; on failure it uses the error drawable's bitmap, but only if that drawable is a
 * BitmapDrawable.
 */
package com.cyvovel.application.fcm

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import com.cyvovel.model.entity.notifications.NotificationCreationData
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget

/**
 * width and height go to SimpleTarget as the size Glide loads the bitmap at. The service passes
 * the large-icon dimensions for both pairs.
 */
internal class NotificationImageTarget(private val service: AppFcmListenerService, private val builder: NotificationCompat.Builder,
                                       private val data: NotificationCreationData, private val iconWidth: Int,
                                       private val iconHeight: Int, width: Int, height: Int)
    : SimpleTarget<Bitmap>(width, height) {

    /**
     * Even with no usable bitmap the notification is still posted, just without a large icon, so a
     * failed download does not drop it.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Check if drawable really is a Bitmap drawable
        if (errorDrawable is BitmapDrawable) {
            builder.setLargeIcon(errorDrawable.bitmap)
        }
        NotificationManagerCompat.from(service.applicationContext).notify(data.id, builder.build())
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        builder.setLargeIcon(resource)
        NotificationManagerCompat.from(service.applicationContext).notify(data.id, builder.build())
    }
}
