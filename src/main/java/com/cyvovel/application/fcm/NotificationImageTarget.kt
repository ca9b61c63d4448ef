package com.cyvovel.application.fcm

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.v4.app.ea
import android.support.v4.app.ha
import com.cyvovel.model.entity.notifications.NotificationCreationData
import unnamed.Lg
import unnamed.yg

internal class NotificationImageTarget(private val service: AppFcmListenerService, private val builder: ea.c,
                                       private val data: NotificationCreationData, private val iconWidth: Int,
                                       private val iconHeight: Int, width: Int, height: Int)
    : yg<Bitmap>(width, height) {

    override fun b(errorDrawable: Drawable?) {
        // Check if drawable really is a Bitmap drawable
        if (errorDrawable is BitmapDrawable) {
            builder.a(errorDrawable.bitmap)
        }
        // The notification is posted even when the picture fails, so a failed download never loses
        // it.
        ha.a(service.applicationContext).a(data.id, builder.a())
    }

    override fun a(resource: Bitmap, transition: Lg<in Bitmap>?) {
        // The success path posts under the same data.id as the failure path.
        builder.a(resource)
        ha.a(service.applicationContext).a(data.id, builder.a())
    }
}
