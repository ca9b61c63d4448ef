/*
 * Glide target that turns a finished avatar load into the call notification. On success and on
 * failure it calls CallingService.showCallNotification with the call details it was built with.
 * The icon passed is either the loaded bitmap or a bitmap taken from the error drawable.
 */
package com.cyvovel.component.calling

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget

class AvatarTarget(
    private val service: CallingService,
    private val displayName: String,
    private val avatarUrl: String,
    private val textId: Int, private val showEnd: Boolean, private val silent: Boolean,
    private val width: Int, private val height: Int,
    targetWidth: Int, targetHeight: Int
) : SimpleTarget<Bitmap>(targetWidth, targetHeight) {

    /**
     * A failed load still posts the notification. Its large icon is null unless the error drawable
     * is a BitmapDrawable.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        service.showCallNotification(
            displayName, avatarUrl, textId, showEnd, silent,
            (errorDrawable as? BitmapDrawable)?.bitmap
        )
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        service.showCallNotification(displayName, avatarUrl, textId, showEnd, silent, resource)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        // NOP
    }
}
